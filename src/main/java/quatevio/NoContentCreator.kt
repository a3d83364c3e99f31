/*
 * Returns the NoContent object for any parcel after reading one int, so the read position moves
 * past it.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable

class NoContentCreator : Parcelable.Creator<NoContent> {
    override fun createFromParcel(parcel: Parcel): NoContent = NoContent.also { parcel.readInt() }

    override fun newArray(size: Int): Array<NoContent?> = arrayOfNulls(size)
}
