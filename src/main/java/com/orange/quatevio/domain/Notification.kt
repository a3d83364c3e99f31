/*
 * Defines Notification, which Moshi reads from JSON and which packs into an Android Parcel field
 * by field in a fixed order.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    val id: Int,
    val slug: String? = null,
    val title: String? = null,
    val body: String? = null,
    val category: NotificationCategory? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(slug)
        writeString(title)
        writeString(body)
        // The category is prefixed by a 1 or 0 flag so that null survives the round trip; the enum
        // name, not its value string, is written.
        if (category != null) {
            writeInt(1) // true
            writeString(category.name)
        } else {
            writeInt(0) // false
        }
    }

    companion object {
        private const val ID_NONE = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val id = readInt()
                val slug = readString()
                val title = readString()
                val body = readString()
                // Fields must be read in the same order writeToParcel wrote them. The flag is
                // compared with ID_NONE, which equals the 0 written when there is no category.
                val hasData = readInt() != ID_NONE
                val category = if (hasData) {
                    NotificationCategory.valueOf(readString()!!)
                } else {
                    null
                }

                Notification(
                    id,
                    slug,
                    title,
                    body,
                    category
                )
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }
    }
}
