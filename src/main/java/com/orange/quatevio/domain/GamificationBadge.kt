/*
 * Models a gamification badge that Moshi reads from JSON and that can be written to an Android
 * Parcel. The parcel layout is id, name and description, then each nullable field as a presence
 * flag followed by its value; the nested level writes its own fields inline. CREATOR must read in
 * exactly that order. DIFF_CALLBACK treats two badges as the same item when their ids match and as
 * unchanged when data-class equality holds, which includes the nested level.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class GamificationBadge(
        val id: Int,
        val name: String?,
        val description: String?,
        @Json(name = "badgeCompleted") val completed: Boolean?,
        val currentLevel: GamificationBadgeLevel?
) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // Nullable values are preceded by a presence flag
        if (completed != null) {
            parcel.writeInt(1)
            // Example: completed = false is written as 1 then 0, while null is written as a single
            // 0.
            parcel.writeInt(if (completed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (currentLevel != null) {
            parcel.writeInt(1)
            // The level's fields follow inline with no extra header, so
            // GamificationBadgeLevel.CREATOR must read them back at this exact point.
            currentLevel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GamificationBadge>() {
            override fun areItemsTheSame(oldItem: GamificationBadge, newItem: GamificationBadge) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GamificationBadge, newItem: GamificationBadge) = oldItem == newItem
        }
        @JvmField val CREATOR: Parcelable.Creator<GamificationBadge> = object : Parcelable.Creator<GamificationBadge> {
            override fun createFromParcel(parcel: Parcel) = GamificationBadge(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    description = parcel.readString(),
                    completed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    currentLevel = if (parcel.readInt() != 0) GamificationBadgeLevel.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<GamificationBadge?> = arrayOfNulls(size)
        }
    }
}
