/*
 * Metadata entry for an HLS track: a group id, a name and a list of track formats. It supports
 * equality, hashing, a readable label and writing to and reading from a Parcel.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements Metadata.Entry {

  public static final Parcelable.Creator<HlsTrackMetadataEntry> CREATOR = new HlsTrackMetadataEntryCreator();
  public final List<HlsTrackFormat> formats;
  public final String groupId;
  public final String name;

  public HlsTrackMetadataEntry(String groupId, String name, List<HlsTrackFormat> formats) {
    this.groupId = groupId;
    this.name = name;
    // Copies the caller's list and wraps the copy, so later changes to the argument do not affect
    // this entry, and the list cannot be modified through formats.
    this.formats = Collections.unmodifiableList(new ArrayList<>(formats));
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || HlsTrackMetadataEntry.class != obj.getClass()) {
      return false;
    }
    HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) obj;
    // TextUtils.equals treats two nulls as equal, so entries with null group ids can still match.
    return TextUtils.equals(this.groupId, hlsTrackMetadataEntry.groupId)
        && TextUtils.equals(this.name, hlsTrackMetadataEntry.name)
        && this.formats.equals(hlsTrackMetadataEntry.formats);
  }

  @Override
  public int hashCode() {
    String str = this.groupId;
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.name;
    // Computed as (groupIdHash*31 + nameHash)*31 + formatsHash, where a null string contributes 0.
    return this.formats.hashCode() + ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
  }

  @Override
  public String toString() {
    // A null group id gives an empty suffix even if a name is set. Group audio and name en give
    // HlsTrackMetadataEntry [audio, en].
    String valueOf = String.valueOf(this.groupId != null
        ? new StringBuilder().append(" [").append(this.groupId).append(", ").append(this.name).append("]").toString()
        : "");
    return valueOf.length() != 0 ? "HlsTrackMetadataEntry".concat(valueOf) : new String("HlsTrackMetadataEntry");
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Write order is group id, name, count, then each format. The Parcel constructor below must
    // read in the same order.
    parcel.writeString(this.groupId);
    parcel.writeString(this.name);
    int size = this.formats.size();
    // The count goes first so the reader knows how many formats follow.
    parcel.writeInt(size);
    for (int i2 = 0; i2 < size; i2++) {
      parcel.writeParcelable(this.formats.get(i2), 0);
    }
  }

  public HlsTrackMetadataEntry(Parcel parcel) {
    this.groupId = parcel.readString();
    this.name = parcel.readString();
    int readInt = parcel.readInt();
    ArrayList arrayList = new ArrayList(readInt);
    for (int i = 0; i < readInt; i++) {
      // The class loader of HlsTrackFormat is needed to rebuild each parcelable format.
      arrayList.add((HlsTrackFormat) parcel.readParcelable(HlsTrackFormat.class.getClassLoader()));
    }
    this.formats = Collections.unmodifiableList(arrayList);
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return HlsMetadataUtil.toFormat(this);
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return HlsMetadataUtil.toBytes(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
