/*
 * Rebuilds LongPair objects from a Parcel by reading two longs and then an int, so the writer must
 * write them in that same order.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public class LongPairCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
	    long readLong = parcel.readLong();
	    long readLong2 = parcel.readLong();
	    int readInt = parcel.readInt();
	    return new LongPair(readLong, readLong2, readInt);
    }

    @Override
    public Object[] newArray(int i) {
        return new LongPair[i];
    }
}
