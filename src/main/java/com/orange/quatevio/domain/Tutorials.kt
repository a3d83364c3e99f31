/*
 * Two optional flags, news and matching, read from JSON keys of the same names and passed between
 * Android components as a Parcelable. Each flag is parcelled as a presence int, followed by a
 * value int only when the flag is non-null. The Creator reads the ints back in the same order.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tutorials(
    @Json(name = "news") var news: Boolean? = null,
    @Json(name = "matching") var matching: Boolean? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, news = true and matching = null writes the ints 1, 1, 0.
        news.apply {
            if (this != null) {
                parcel.writeInt(1)
                parcel.writeInt(if(this) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }

        matching.apply {
            if (this != null) {
                parcel.writeInt(1)
                parcel.writeInt(if(this) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tutorials> = Creator()
    }

    class Creator : Parcelable.Creator<Tutorials> {
        override fun createFromParcel(parcel: Parcel): Tutorials {
            parcel.apply {
                // Kotlin evaluates arguments left to right, so each presence int is read before
                // its value int, which matches the order used in writeToParcel.
                return Tutorials(if(readInt() != 0) readInt() != 0 else null, if(readInt() != 0) readInt() != 0 else null)
            }
        }

        override fun newArray(size: Int): Array<Tutorials?> {
            return arrayOfNulls(size)
        }
    }
}
