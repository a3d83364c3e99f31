/*
 * Holds an optional latitude and longitude that can be sent through an Android Parcel and read by
 * Moshi.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(val lat: Double?, val lng: Double?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is written as an int presence flag, followed by the double only when present.
        // For example, Coordinates(1.5, null) writes 1, 1.5, 0.
        parcel.writeInt(if (lat != null) 1 else 0 )
        lat?.let {
            parcel.writeDouble(it)
        }
        parcel.writeInt(if (lng != null) 1 else 0 )
        lng?.let {
            parcel.writeDouble(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            // Reads must mirror the write order, flag then value, lat before lng. Kotlin evaluates
            // these arguments left to right.
            return Coordinates(
                    if (parcel.readInt() != 0) parcel.readDouble() else  null,
                    if (parcel.readInt() != 0) parcel.readDouble() else  null)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = Creator()
    }
}
