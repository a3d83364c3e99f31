/*
 * Parcelable creator that rebuilds ParcelPayload objects and allocates arrays typed for them.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator2 implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return new ParcelPayload(in);
  }

  @Override
  public Object[] newArray(int size) {
    // The array is typed as ParcelPayload so callers can cast it to that element type.
    return new ParcelPayload[size];
  }
}
