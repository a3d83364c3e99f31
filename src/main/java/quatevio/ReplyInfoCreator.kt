/*
 * Rebuilds replies from a parcel. A WithReply is read as a bare Reply, so its creator delegates to
 * a new ReplyInfoCreator at the same parcel position.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.User
import java.util.UUID

/** Reads what Reply.writeToParcel wrote: the parent's UUID, then the author. */
class ReplyInfoCreator : Parcelable.Creator<Reply> {
    /**
     * Throws if the first value read is null or not a UUID.
     */
    override fun createFromParcel(parcel: Parcel) =
        Reply(parcel.readSerializable() as UUID, User.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<Reply?> = arrayOfNulls(size)
}

class WithReplyCreator : Parcelable.Creator<WithReply> {
    override fun createFromParcel(parcel: Parcel) = WithReply(ReplyInfoCreator().createFromParcel(parcel))

    override fun newArray(size: Int): Array<WithReply?> = arrayOfNulls(size)
}
