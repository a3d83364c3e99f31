/*
 * Parcelable ReplyState that wraps a single Reply. Parceling writes only the reply, with flags 0.
 * Equality and hashCode depend only on reply, so two instances holding equal replies are equal.
 * CREATOR provides WithReplyCreator to rebuild instances from a parcel.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable

class WithReply(
    val reply: Reply
) : ReplyState(null) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reply.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WithReply(reply=$reply)"
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is WithReply && this.reply == other.reply
    }

    override fun hashCode(): Int {
        return this.reply.hashCode()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WithReply> = WithReplyCreator()
    }
}
