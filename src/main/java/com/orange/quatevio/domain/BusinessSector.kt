/*
 * Holds one business sector, with id and label from JSON and a selection flag kept only in memory.
 * The flag changes list diffing but not equality, parcelling or JSON.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class BusinessSector(
  val id: Int?,
  val label: String? = null
) : Parcelable, Selectable {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it and writeToParcel
   * drops it; an unparcelled copy starts unselected.
   */
  @Transient
  override var isSelected: Boolean = false

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A presence int precedes the id so that null survives: 5 is written as 1, 5 and null as 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      id?.let {
        writeInt(1)
        writeInt(it)
      } ?: writeInt(0)
      writeString(label)
    }
  }

  class Creator : Parcelable.Creator<BusinessSector> {
    override fun createFromParcel(parcel: Parcel) = BusinessSector(
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString()
    )

    override fun newArray(size: Int) = arrayOfNulls<BusinessSector?>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BusinessSector> = Creator()

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BusinessSector>() {
      override fun areItemsTheSame(old: BusinessSector, new: BusinessSector) = old.id == new.id

      // Including isSelected makes a selection toggle count as a change, so the row is rebound.
      override fun areContentsTheSame(old: BusinessSector, new: BusinessSector) =
        old.id == new.id && old.isSelected == new.isSelected
    }
  }
}
