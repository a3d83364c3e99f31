/*
 * Parcelable value holding a name, a params wrapper, an origin and a timestamp. The copy
 * constructor keeps another instance's name, params and origin with a new timestamp, and parceling
 * is delegated to SourceParamsCreator.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public final class SourceParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SourceParams> CREATOR = new SourceParamsCreator();

    public final String name;
    public final BundleWrapper params;
    public final String origin;
    public final long timestamp;

    public SourceParams(SourceParams sourceParams, long j) {
        // Rejects a null source before any field is read; params is shared by reference, not
        // copied.
        Checks.checkNotNull(sourceParams);
        this.name = sourceParams.name;
        this.params = sourceParams.params;
        this.origin = sourceParams.origin;
        this.timestamp = j;
    }

    @Override
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // Presizes the builder: 21 is the combined length of the labels origin= (7), ,name= (6)
        // and ,params= (8), and String.valueOf turns null fields into the text null so the lengths
        // match what is appended.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 21 + String.valueOf(str2).length() + valueOf.length());
        sb.append("origin=");
        sb.append(str);
        sb.append(",name=");
        sb.append(str2);
        return UiHelpers.appendTwoStrings(sb, ",params=", valueOf);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        SourceParamsCreator.writeToParcel(this, parcel, i);
    }

    public SourceParams(String str, BundleWrapper bundleWrapper, String str2, long j) {
        this.name = str;
        this.params = bundleWrapper;
        this.origin = str2;
        this.timestamp = j;
    }
}
