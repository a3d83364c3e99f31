/*
 * Recreates FormatInfo objects from a Parcel and allocates FormatInfo arrays of the requested
 * size.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FormatInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new FormatInfo[size];
    }
}
