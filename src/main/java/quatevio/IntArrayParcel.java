/*
 * Parcelable value of three ints and two int arrays. The Parcel constructor reads the fields back
 * in the same order that writeToParcel writes them, so changing one order without the other
 * corrupts every field after the change. Equality and hashing compare array contents, so instances
 * built from separate but equal arrays are equal and hash alike.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class IntArrayParcel extends ResourceBase {
    /**
     * The platform looks up this creator by the field name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<IntArrayParcel> CREATOR = new ParcelCreator4();
    public final int type;
    public final int id;
    public final int flags;
    public final int[] values;
    public final int[] extras;

    public IntArrayParcel(int i, int i2, int i3, int[] iArr, int[] iArr2) {
        super("");
        this.type = i;
        this.id = i2;
        this.flags = i3;
        this.values = iArr;
        this.extras = iArr2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntArrayParcel.class != obj.getClass()) {
            return false;
        }
        IntArrayParcel intArrayParcel = (IntArrayParcel) obj;
        return this.type == intArrayParcel.type && this.id == intArrayParcel.id && this.flags == intArrayParcel.flags && Arrays.equals(this.values, intArrayParcel.values) && Arrays.equals(this.extras, intArrayParcel.extras);
    }

    public int hashCode() {
        // Folds type, id, flags and both array hashes with multiplier 31; for all-zero ints and
        // two empty arrays (each hashing to 1) the result is 486695599.
        return Arrays.hashCode(this.extras) + ((Arrays.hashCode(this.values) + ((((527 + this.type) * 31 + this.id) * 31 + this.flags) * 31)) * 31);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.id);
        parcel.writeInt(this.flags);
        parcel.writeIntArray(this.values);
        parcel.writeIntArray(this.extras);
    }

    public IntArrayParcel(Parcel parcel) {
        super("");
        this.type = parcel.readInt();
        this.id = parcel.readInt();
        this.flags = parcel.readInt();
        int[] values = parcel.createIntArray();
        // Only values is checked after reading; extras is stored as read, which is null if a null
        // array was written.
        Checks.assertNonNull(values);
        this.values = values;
        this.extras = parcel.createIntArray();
    }
}
