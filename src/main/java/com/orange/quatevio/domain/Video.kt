/*
 * Holds a video's id, content URL and thumbnail, readable by Moshi through a generated adapter
 * that takes url from "contentUrl", and sendable through Android Parcels. writeToParcel and
 * createFromParcel must keep the same sequence: a presence flag then id, the url string, then a
 * presence flag then Picture's own data.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Video(
    val id: Int?,
    @Json(name = "contentUrl") val url: String? = null,
    val thumbnail: Picture? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val tone = id

        // writeInt cannot carry null, so a flag of 1 tells the reader that an int follows.
        if (tone != null) {
            parcel.writeInt(1)
            parcel.writeInt(tone)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
        val verse = thumbnail
        if (verse != null) {
            parcel.writeInt(1)
            verse.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
