/*
 * Parcelable creator that rebuilds StateLayout saved state from a parcel and allocates null-filled
 * arrays of the requested size.
 */
package quatevio

import android.os.Parcel
import android.os.Parcelable

import com.orange.quatevio.widget.StateLayout

internal class StateLayoutCreator : Parcelable.Creator<StateLayout.SavedState> {
    override fun createFromParcel(parcelIn: Parcel) = StateLayout.SavedState(parcelIn)
    override fun newArray(size: Int) = arrayOfNulls<StateLayout.SavedState?>(size)
}
