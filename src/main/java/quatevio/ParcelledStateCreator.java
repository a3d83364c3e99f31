/*
 * Parcelable creator that rebuilds ParcelledState objects from a Parcel and allocates
 * ParcelledState arrays for the Android parcel framework.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelledStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {

        return new ParcelledState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelledState[size];
    }
}
