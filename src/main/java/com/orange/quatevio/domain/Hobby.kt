/*
 * Holds a hobby's id and optional label. It is written to a Parcel as the id then the label, and
 * CREATOR must read them back in that order. DIFF_CALLBACK identifies list items by id and
 * compares their contents with data-class equality.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hobby constructor(
        var id: Int,
        var label: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
    }

    companion object {
        val DIFF_CALLBACK = object : ItemCallback<Hobby>() {
            // Two hobbies with the same id are the same list item even if their labels differ, so
            // a label change shows as an update of that item.
            override fun areItemsTheSame(oldItem: Hobby, newItem: Hobby): Boolean {
                return oldItem.id == newItem.id
            }

            // All fields are compared, so an item whose label alone changed counts as having
            // different contents.
            override fun areContentsTheSame(oldItem: Hobby, newItem: Hobby): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Hobby> = object : Parcelable.Creator<Hobby> {
            override fun createFromParcel(`in`: Parcel): Hobby {
                return Hobby(`in`.readInt(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Hobby?> {
                return arrayOfNulls(size)
            }
        }
    }

}
