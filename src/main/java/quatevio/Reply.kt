/*
 * Parcelable pair of a parent UUID and the replying User, with equality and hash code taken over
 * both fields and ReplyInfoCreator as its CREATOR.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.User
import java.util.UUID

class Reply(val parentUUID: UUID, val author: User) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reply) return false

        if (parentUUID != other.parentUUID) return false
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentUUID.hashCode()
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String = "Reply(parentUUID=$parentUUID, author=$author)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the UUID as a Serializable, then the author's own parcel form; ReplyInfoCreator
        // has to read them back in this same order.
        dest.writeSerializable(parentUUID)
        author.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reply> = ReplyInfoCreator()
    }
}
