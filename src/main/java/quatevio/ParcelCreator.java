/*
 * Creates SavedState instances from a Parcel through the SavedState Parcel constructor, and
 * allocates typed SavedState arrays.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SavedState[i];
    }
}
