/*
 * Orders tracks first by whether the renderer supports their format, then by whether the format
 * carries the default selection flag. isDefault tests bit 0 of selectionFlags, so flags 5 give
 * true and flags 4 give false.
 */
package quatevio;

import androidx.annotation.NonNull;

@SuppressWarnings("ComparableType")
public final class TrackSortKey implements Comparable<TrackSortKey> {

    public final boolean isDefault;
    public final boolean isFormatSupported;

    public TrackSortKey(Format format, int rendererSupport) {
        this.isDefault = (format.selectionFlags & 1) != 0;
        this.isFormatSupported = TrackSelectorHelper.isFormatSupported(rendererSupport, false);
    }

    @Override
    public int compareTo(@NonNull TrackSortKey other) {
        return ComparisonChain.ACTIVE
            .compare(this.isFormatSupported, other.isFormatSupported)
            .compare(this.isDefault, other.isDefault)
            .result();
    }
}
