/*
 * Turns parcels back into Chat and NewsUuid values and makes typed arrays of each.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.People
import java.util.UUID

/** Reads a Chat in the order Chat.writeToParcel writes it. */
class ChatCreator : Parcelable.Creator<Chat> {
    /**
     * An int of 1 means a People follows; any other value gives null and reads nothing more.
     */
    override fun createFromParcel(parcel: Parcel) =
        Chat(parcel.readString(), if (parcel.readInt() == 1) People.createFromParcel(parcel) else null)

    override fun newArray(size: Int) = arrayOfNulls<Chat>(size)
}

class NewsUuidCreator : Parcelable.Creator<NewsUuid> {
    /**
     * Throws if the value read is null or not a UUID.
     */
    override fun createFromParcel(parcel: Parcel) = NewsUuid(parcel.readSerializable() as UUID)

    override fun newArray(size: Int) = arrayOfNulls<NewsUuid>(size)
}
