/*
 * Builds a disk-cache key from two other keys: a source key and a signature. The digest, equality
 * and hash all depend on both, so changing either one gives a different cache entry.
 */
package quatevio;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
    public final Key signature;
    public final Key sourceKey;

    public DataCacheKey(final Key sourceKey, final Key signature) {
        super();
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Order matters: the source key is fed into the digest before the signature, and swapping
        // them would produce a different digest.
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(final Object o) {
        // Equal only to another DataCacheKey whose source key and signature are both equal to this
        // one's.
        if (o instanceof DataCacheKey) {
            final DataCacheKey dataCacheKey = (DataCacheKey)o;
            if (this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals, because it combines the same two fields. For example,
        // hashes 2 and 3 give 2*31+3 = 65.
        return this.sourceKey.hashCode() * 31 + this.signature.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = UiHelpers.stringBuilder("DataCacheKey{sourceKey=");
        sb.append(this.sourceKey);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append('}');
        return sb.toString();
    }
}
