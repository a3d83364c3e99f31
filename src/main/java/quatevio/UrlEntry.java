/*
 * Resource that pairs an id from ResourceBase with a name and a URL, with value equality, a
 * matching hash and parcel support. writeToParcel and the Parcel constructor both use the order
 * id, name, url, so the two must change together.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A URL entry.
 */
public final class UrlEntry extends ResourceBase {

    public final String name;

    public final String url;

    public UrlEntry(String id, String name, String url) {
        super(id);
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (this == obj) {
            ret = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            UrlEntry other = (UrlEntry) obj;
            // id is compared with equals, so this entry's id must be non-null; name and url may be
            // null and are compared through ArrayUtils.areEqual.
            ret = id.equals(other.id)
                    && ArrayUtils.areEqual(name, other.name)
                    && ArrayUtils.areEqual(url, other.url);
        }

        return ret;
    }

    @Override
    public int hashCode() {
        int result = UiHelpers.hashCodeScaled(id, 527, 31);
        // A null name or url adds 0, in line with the null-tolerant equality above; each step
        // multiplies the running total by 31.
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text joins id, ": url=" and url; name is left out.
        return UiHelpers.buildString4(UiHelpers.addLength(url, UiHelpers.addLength(id, 6)), id, ": url="
                , url);
    }

    public static final Parcelable.Creator<UrlEntry> CREATOR = new UrlEntryCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; id goes to checkNotNull before name
     * and url are read.
     */
    public UrlEntry(Parcel in) {
        super(in.readString());
        ArrayUtils.checkNotNull(id);
        name = in.readString();
        url = in.readString();
    }

}
