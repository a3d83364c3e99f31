/*
 * A singleton, parcelable empty result. It writes only the int 1 to the parcel, and its CREATOR
 * field, which Android looks up by that name, is a NoContentCreator.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable

object NoContent : ContentResult(null) {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<NoContent> = NoContentCreator()
}
