/*
 * Parcelable record holding two names, a location, timestamps, an active flag, a token and three
 * SourceParams references; its CREATOR is a ParcelableRecordCreator. writeToParcel passes each
 * field to an hb0 helper under ids 2 through 12, between a call to hb0.g and a closing call to
 * hb0.J2. The copy constructor copies references, so strings, location and SourceParams objects
 * are shared with the source rather than duplicated.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends nj3 {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public String name;
    public String tag;
    public GeoLocation location;
    public long createdAt;
    public boolean active;
    public String token;
    /**
     * owner, version and target are final, while the other fields can be reassigned after
     * construction.
     */
    public final SourceParams owner;
    public long updatedAt;
    public SourceParams parent;
    public final long version;
    public final SourceParams target;

    public ParcelableRecord(String name, String tag, GeoLocation location, long createdAt, boolean active, String token, SourceParams owner, long updatedAt, SourceParams parent, long version, SourceParams target) {
        this.name = name;
        this.tag = tag;
        this.location = location;
        this.createdAt = createdAt;
        this.active = active;
        this.token = token;
        this.owner = owner;
        this.updatedAt = updatedAt;
        this.parent = parent;
        this.version = version;
        this.target = target;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by hb0.g is handed to hb0.J2 after the last field, so any new field
        // belongs between these two calls.
        int beginObjectHeader = hb0.g(parcel);
        // Ids 2 to 12 follow declaration order, so a new field needs an unused id.
        hb0.C2(parcel, 2, this.name, false);
        hb0.C2(parcel, 3, this.tag, false);
        hb0.B2(parcel, 4, this.location, flags, false);
        hb0.A2(parcel, 5, this.createdAt);
        hb0.w2(parcel, 6, this.active);
        hb0.C2(parcel, 7, this.token, false);
        hb0.B2(parcel, 8, this.owner, flags, false);
        hb0.A2(parcel, 9, this.updatedAt);
        hb0.B2(parcel, 10, this.parent, flags, false);
        hb0.A2(parcel, 11, this.version);
        hb0.B2(parcel, 12, this.target, flags, false);
        hb0.J2(parcel, beginObjectHeader);
    }

    public ParcelableRecord(ParcelableRecord parcelableRecord) {
        // hb0.J receives the source record before any of its fields is read.
        hb0.J(parcelableRecord);
        this.name = parcelableRecord.name;
        this.tag = parcelableRecord.tag;
        this.location = parcelableRecord.location;
        this.createdAt = parcelableRecord.createdAt;
        this.active = parcelableRecord.active;
        this.token = parcelableRecord.token;
        this.owner = parcelableRecord.owner;
        this.updatedAt = parcelableRecord.updatedAt;
        this.parent = parcelableRecord.parent;
        this.version = parcelableRecord.version;
        this.target = parcelableRecord.target;
    }
}
