/*
 * A JSON-mapped setting that also implements Parcelable by hand: writeToParcel stores id, name and
 * activated (as 1 or 0) in that order, and Creator reads them back in the same order.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Named app setting with its activation state.
 */
@JsonClass(generateAdapter = true)
data class AppSettings(
        val id: Int,
        val name: String,
        val activated: Boolean = false
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeInt(if (activated) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<AppSettings> {
        /**
         * readString()!! throws if the parcel held a null name.
         */
        override fun createFromParcel(`in`: Parcel): AppSettings =
                AppSettings(`in`.readInt(), `in`.readString()!!, `in`.readInt() != 0)

        override fun newArray(size: Int): Array<AppSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSettings> = Creator()
    }
}
