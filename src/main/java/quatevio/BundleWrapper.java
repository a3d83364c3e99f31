/*
 * Parcelable wrapper around an Android Bundle that offers typed reads, iterates strings through
 * BundleWrapperIterator and parcels itself. To parcel, it writes a copy of the bundle as field 2
 * between the header calls on Preconditions. CREATOR rebuilds instances on the receiving side.
 */
package quatevio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleWrapper extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleWrapperCreator();
    public final Bundle bundle;

    public final Object get(String str) {
        return this.bundle.get(str);
    }

    @Override
    public final Iterator<String> iterator() {
        return new BundleWrapperIterator(this);
    }

    public BundleWrapper(Bundle bundle2) {
        this.bundle = bundle2;
    }

    public final Long getLongValue() {
        // Both numeric getters read the fixed key "value", and Bundle returns 0 when that key is
        // missing or holds another type.
        return Long.valueOf(this.bundle.getLong("value"));
    }

    public final Double getDoubleValue() {
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final String getString(String str) {
        return this.bundle.getString(str);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    public final Bundle copyBundle() {
        // The new Bundle holds the same mappings, so adding or removing entries in the copy leaves
        // this.bundle unchanged.
        return new Bundle(this.bundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = Preconditions.beginHeader(parcel);
        Preconditions.writeBundle(parcel, 2, copyBundle(), false);
        Preconditions.finishHeader(parcel, beginHeader);
    }
}
