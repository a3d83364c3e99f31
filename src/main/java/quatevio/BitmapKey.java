/*
 * A key made of a size and a Bitmap.Config. equals and hashCode use only these two fields, never
 * the pool, and release passes the key to the pool's c method. Both fields are mutable, so
 * changing one while the key sits in a hash-based collection changes its hash.
 */
package quatevio;

import android.graphics.Bitmap;

public final class BitmapKey implements sy0 {
    public final vy0 pool;
    public int size;
    public Bitmap.Config config;

    public BitmapKey(vy0 pool) {
        this.pool = pool;
    }

    @Override
    public void release() {
        pool.c(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapKey) {
            BitmapKey other = (BitmapKey) o;
            return size == other.size && o91.c(config, other.config);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = size;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return BitmapFormatter.describe(size, config);
    }
}
