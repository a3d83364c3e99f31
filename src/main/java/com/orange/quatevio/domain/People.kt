/*
 * Holds a person's UUID, first name, hash, optional picture and new-message count; Moshi
 * serialises it, and it is made Parcelable by hand. writeToParcel and createFromParcel must handle
 * fields in the same order: uuid, firstname, hash, a picture presence flag followed by the
 * picture, then newMessage.
 */
package com.orange.quatevio.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class People(
        val uuid: UUID,
        val firstname: String?,
        val hash: String?,
        val picture: Picture? = null,
        @Json(name = "newMessage") var newMessage: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(firstname)
        parcel.writeString(hash)
        // A 1 or 0 flag goes before the picture so the reader knows whether a Picture follows;
        // createFromParcel checks this flag before reading one.
        if (picture != null) {
            parcel.writeInt(1)
            picture.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(newMessage)
    }

    companion object CREATOR : Parcelable.Creator<People> {
        override fun createFromParcel(parcel: Parcel): People {
            return People(
                    parcel.readSerializable() as UUID,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<People?> {
            return arrayOfNulls(size)
        }
    }
}
