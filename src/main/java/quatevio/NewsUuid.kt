/*
 * A Parcelable wrapper for a UUID, written to the Parcel as a Serializable and read back through
 * NewsUuidCreator.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class NewsUuid(val uuid: UUID) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
    }

    override fun describeContents() = 0

    /**
     * Replaces the data class string, so it reads News(uuid=...) rather than NewsUuid(uuid=...).
     */
    override fun toString() = "News(uuid=$uuid)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsUuid> = NewsUuidCreator()
    }
}
