/*
 * A file resolver that shrinks an image toward the given maximum width and height by decoding,
 * scaling and resizing it through ImageUtils.
 */
package quatevio

import android.graphics.BitmapFactory
import java.io.File

class ImageCompressor(private val maxWidth: Int, private val maxHeight: Int) : FileResolver {

    /**
     * The steps run in order, and each ImageUtils call gets the original file together with the
     * previous step's result.
     */
    override fun resolveFile(imageFile: File): File {
        val bitmap = ImageUtils.decode(imageFile, maxWidth, maxHeight)
        val scaledBitmap = ImageUtils.scale(imageFile, bitmap)
        return ImageUtils.resize(imageFile, scaledBitmap)
    }

    override fun isReadable(imageFile: File): Boolean {
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixel data is loaded for this check.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        return ImageUtils.sampleSize(options, maxWidth, maxHeight) <= 1
    }
}
