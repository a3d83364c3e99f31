package quatevio

import android.os.Parcel
import android.os.Parcelable

class WithReplyCreator : Parcelable.Creator<WithReply> {
    override fun createFromParcel(parcel: Parcel): WithReply = WithReply(Reply.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<WithReply?> = arrayOfNulls(size)
}
