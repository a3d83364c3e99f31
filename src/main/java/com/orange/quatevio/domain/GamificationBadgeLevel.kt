/*
 * Models one level of a gamification badge. Only id is required, and every other field defaults to
 * null. Moshi can read it, and it can be written to an Android Parcel. The parcel layout is id,
 * description, level, pictureUrl, threshold, pointGain, trophyGain, completed, counter. Each
 * nullable number or boolean is preceded by a 1/0 presence flag, while strings go directly through
 * writeString. CREATOR reads in the same sequence, so any field change must be mirrored in both
 * places.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamificationBadgeLevel(
	val id: Int,
	val description: String? = null,
	val level: Int? = null,
	val pictureUrl: String? = null,
	val threshold: Int? = null,
	val pointGain: Int? = null,
	val trophyGain: Int? = null,
	val completed: Boolean? = null,
	val counter: Int?= null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeInt(id)
		parcel.writeString(description)
		// Nullable values are preceded by a presence flag
		if (level != null) {
			parcel.writeInt(1)
			parcel.writeInt(level)
		} else {
			parcel.writeInt(0)
		}
		// pictureUrl sits between level and threshold, so the read side must keep it at the same
		// position.
		parcel.writeString(pictureUrl)
		if (threshold != null) {
			parcel.writeInt(1)
			parcel.writeInt(threshold)
		} else {
			parcel.writeInt(0)
		}
		if (pointGain != null) {
			parcel.writeInt(1)
			parcel.writeInt(pointGain)
		} else {
			parcel.writeInt(0)
		}
		if (trophyGain != null) {
			parcel.writeInt(1)
			parcel.writeInt(trophyGain)
		} else {
			parcel.writeInt(0)
		}
		if (completed != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (completed) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (counter != null) {
			parcel.writeInt(1)
			parcel.writeInt(counter)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GamificationBadgeLevel> = object : Parcelable.Creator<GamificationBadgeLevel> {
			override fun createFromParcel(parcel: Parcel) = GamificationBadgeLevel(
				id = parcel.readInt(),
				description = parcel.readString(),
				level = if (parcel.readInt() != 0) parcel.readInt() else null,
				pictureUrl = parcel.readString(),
				threshold = if (parcel.readInt() != 0) parcel.readInt() else null,
				pointGain = if (parcel.readInt() != 0) parcel.readInt() else null,
				trophyGain = if (parcel.readInt() != 0) parcel.readInt() else null,
				completed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				counter = if (parcel.readInt() != 0) parcel.readInt() else null
			)

			override fun newArray(size: Int): Array<GamificationBadgeLevel?> = arrayOfNulls(size)
		}
	}
}
