/*
 * Holds a matched user reduced to a first name, mapped from the JSON key firstname. It is written
 * to a Parcel as that one string. Its DiffUtil callback treats two entries as the same item, with
 * the same contents, exactly when their first names match.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class MatchingSearchUser (
    @Json(name = "firstname")
    val firstName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only firstName; the CREATOR below reads that one string back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
    }

    companion object {
        /**
         * Two different users who share a first name count as one item to DiffUtil.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<MatchingSearchUser> = object : DiffUtil.ItemCallback<MatchingSearchUser>() {
            // Item represents the same matching user if having the same firstname
            override fun areItemsTheSame(oldItem: MatchingSearchUser, newItem: MatchingSearchUser) =
                    oldItem.firstName == newItem.firstName

            // contents are the same if the first names are the same
            override fun areContentsTheSame(oldItem: MatchingSearchUser, newItem: MatchingSearchUser): Boolean =
                    oldItem.firstName == newItem.firstName

        }

        @JvmField
        val CREATOR: Parcelable.Creator<MatchingSearchUser> = object : Parcelable.Creator<MatchingSearchUser> {
            // Throws NullPointerException when the Parcel yields a null string.
            override fun createFromParcel(parcel: Parcel): MatchingSearchUser = MatchingSearchUser(firstName = parcel.readString()!!)
            override fun newArray(size: Int): Array<MatchingSearchUser?> = arrayOfNulls(size)
        }
    }
}
