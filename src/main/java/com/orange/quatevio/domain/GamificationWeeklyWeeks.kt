/*
 * Holds one week's entry of the weekly gamification data and lets it travel in a Parcel, where
 * each nullable field is written as a presence flag (1 or 0) followed by its value only when
 * present.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamificationWeeklyWeeks constructor(
  @Json(name = "weekNumber") val week: Int?,
  @Json(name = "orangeGain") val oranges: Int?,
  val collected: Boolean?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * For example, week 3, oranges null and collected true write the ints 1, 3, 0, 1, 1.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (week != null) {
      parcel.writeInt(1)
      parcel.writeInt(week)
    } else {
      parcel.writeInt(0)
    }
    if (oranges != null) {
      parcel.writeInt(1)
      parcel.writeInt(oranges)
    } else {
      parcel.writeInt(0)
    }
    if (collected != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (collected) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GamificationWeeklyWeeks> = object : Parcelable.Creator<GamificationWeeklyWeeks> {
      override fun createFromParcel(`in`: Parcel): GamificationWeeklyWeeks {
        // Reads must follow writeToParcel's order exactly: each flag is read first, and the value
        // is read only when the flag is non-zero.
        return GamificationWeeklyWeeks(
            week = if (`in`.readInt() != 0) `in`.readInt() else null,
            oranges = if (`in`.readInt() != 0) `in`.readInt() else null,
            collected = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
        )
      }

      override fun newArray(size: Int): Array<GamificationWeeklyWeeks?> {
        return arrayOfNulls(size)
      }
    }

  }

}
