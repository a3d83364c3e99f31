/*
 * Rebuilds Preference.b objects from a Parcel through their Parcel constructor, and supplies typed
 * arrays of the requested size.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.preference.Preference;

/**
 * A {@link Parcelable.Creator} for {@link Preference.b}.
 */
public final class PreferenceCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return new Preference.b(parcel); }

	@Override
	public Object[] newArray(int size) {
		return new Preference.b[size]; }
}
