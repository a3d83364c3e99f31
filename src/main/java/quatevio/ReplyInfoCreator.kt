package quatevio

import android.os.Parcel
import android.os.Parcelable
import com.orange.quatevio.domain.User
import java.util.UUID

class ReplyInfoCreator : Parcelable.Creator<Reply> {
    override fun createFromParcel(parcel: Parcel): Reply =
        Reply(parcel.readSerializable() as UUID, User.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<Reply?> = arrayOfNulls(size)
}
