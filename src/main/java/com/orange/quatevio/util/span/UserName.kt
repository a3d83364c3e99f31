/*
 * Represents a user who can be mentioned in text: a UUID plus an optional name, picture and
 * business sector. As a spyglass Mentionable, it shows the name in the text and is deleted as one
 * unit. As a Parcelable, writeToParcel and CREATOR must keep the same field order and presence
 * flags. The DiffUtil callback matches rows by uuid and compares contents with data-class
 * equality.
 */
package com.orange.quatevio.util.span

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Picture
import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass
import com.linkedin.android.spyglass.mentions.Mentionable
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class UserName(
    val uuid: UUID,
    val name: String? = null,
    var picture: Picture? = null,
    var businessSector: BusinessSector? = null
) : Mentionable, Parcelable {


    // A mention shows the user's name and is deleted as a whole.
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String =
        if (mode == Mentionable.MentionDisplayMode.NONE) "" else name.orEmpty()

    override fun getDeleteStyle() = Mentionable.MentionDeleteStyle.FULL_DELETE

    /**
     * The UUID's 128 bits fold into an Int hash, so two different users can get the same
     * suggestible id.
     */
    override fun getSuggestibleId() = uuid.hashCode()

    override fun getSuggestiblePrimaryText() = name.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds the uuid, then the name (which may be null), then for each optional object
     * a presence flag. A flag of 1 is followed by that object's own fields, and 0 by nothing. For
     * example, a user with a picture but no sector writes uuid, name, 1, the picture fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(name)
        picture?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        businessSector?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<UserName>() {
            override fun areItemsTheSame(oldItem: UserName, newItem: UserName) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: UserName, newItem: UserName) =
                oldItem == newItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserName> = object : Parcelable.Creator<UserName> {
            // Reads back in exactly the order writeToParcel wrote. Reading one field out of order
            // would shift every field after it.
            override fun createFromParcel(parcel: Parcel): UserName {
                val uuid = parcel.readSerializable() as UUID
                val name = parcel.readString()
                val picture =
                    if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel)
                val businessSector =
                    if (parcel.readInt() == 0) null else BusinessSector.CREATOR.createFromParcel(
                        parcel
                    )
                return UserName(uuid, name, picture, businessSector)
            }

            override fun newArray(size: Int): Array<UserName?> {
                // The array's slots start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
