/*
 * Base for bitmap transformations. transform() checks the requested size and uses the source
 * bitmap's own width or height wherever Integer.MIN_VALUE is given. It then delegates to
 * transformBitmap with Glide's shared bitmap pool. A new bitmap is wrapped in a pooled resource;
 * an unchanged one returns the input resource.
 */
package quatevio;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ImageTransformation<Bitmap>
{
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!ObjectUtils.isValidSize(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool mBitmapPool = Glide.get(context).bitmapPool;
        Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE means original size: with a 640x480 bitmap and both sides MIN_VALUE,
        // transformBitmap receives 640x480.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        Bitmap transformedBitmap = transformBitmap(mBitmapPool, bitmap, outWidth, outHeight);
        // If the subclass returned the same bitmap, the original resource is kept rather than
        // wrapped a second time.
        if (!bitmap.equals(transformedBitmap)) {
            return BitmapResource.obtain(transformedBitmap, mBitmapPool);
        }
        return resource;
    }

    /**
     * Implementations always receive concrete sizes, never MIN_VALUE, and may take bitmaps from
     * the pool.
     */
    public abstract Bitmap transformBitmap(BitmapPool mBitmapPool, Bitmap bitmap, int outWidth, int outHeight);
}
