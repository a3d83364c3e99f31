/*
 * Glide bitmap transformation that hands the cropping work to TransformationUtils and identifies
 * itself in cache keys by a fixed byte string.
 */
package quatevio;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {
  public static final byte[] ID_BYTES;

  @Override
  public void updateDiskCacheKey(final MessageDigest messageDigest) {
    // Every instance writes the same bytes, so disk cache keys do not depend on which instance
    // produced them.
    messageDigest.update(CenterCropTransformation.ID_BYTES);
  }

  @Override
  public Bitmap transform(final BitmapPool bitmapPool, final Bitmap bitmap, final int n, final int n2) {
    return TransformationUtils.b(bitmapPool, bitmap, n, n2);
  }

  @Override
  public boolean equals(final Object o) {
    // All instances are equal and share one constant hash, so any two are interchangeable as keys.
    return o instanceof CenterCropTransformation;
  }

  @Override
  public int hashCode() {
    return -599754482;
  }

  static {
    ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);
  }
}
