/*
 * Holds a school id and an optional label. A School can be read from JSON, passed through a Parcel
 * and compared when RecyclerView lists compute their differences.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class School (var id: Int, var label: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<School> {
            // Reads id first and then label, in the same order that writeToParcel writes them;
            // changing one order without the other corrupts the values.
            override fun createFromParcel(parcel: Parcel) = School(
              parcel.readInt(), parcel.readString())

            override fun newArray(size: Int): Array<School?> = arrayOfNulls(size)
        }

        val DIFF_CALLBACK = object : ItemCallback<School>() {
            // Two items match by id alone, so a label change counts as an update to the same item.
            override fun areItemsTheSame(oldItem: School, newItem: School) = oldItem.id == newItem.id

            // Compares all fields, so a change to label alone is reported as a content change.
            override fun areContentsTheSame(oldItem: School, newItem: School) =
              oldItem == newItem
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
    }
}
