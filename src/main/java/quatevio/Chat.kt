/*
 * Parcelable pair of an optional conversation id and an optional interlocutor, recreated from
 * parcels by ChatCreator.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.People

data class Chat(val talkId: String?, val interlocutor: People?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = ChatCreator()
    }

    
override fun describeContents(): Int {
        return 0
    }

    
/**
 * Writes the id string, then an int flag, then the interlocutor only when the flag is 1, so any
 * reader must consume them in exactly this order.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(talkId)
        // Presence flag followed by the interlocutor itself
        if (interlocutor != null) {
            writeInt(1)
            interlocutor.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }
}
