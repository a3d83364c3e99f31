/*
 * Decodes an ImageDecoder.Source into a Bitmap and wraps it as a BitmapResource. The typed decode
 * reads the format, downsampling, hardware and color-space options and passes them, with the
 * requested size, to a BitmapHeaderListener that ImageDecoder consults once the image header is
 * known. The decoded bitmap is then wrapped together with this decoder's converter.
 */
package quatevio;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/**
 * An {@link ResourceDecoder} that decodes {@link Bitmap Bitmaps} from
 * {@link ImageDecoder.Source ImageDecoder sources}.
 *
 */
public final class BitmapSourceDecoder implements ResourceDecoder {

	public final BitmapPoolProvider bitmapPool = BitmapPoolProvider.get();
	public final Converter converter = new ConverterImpl();

	/**
	 * Casts the source and delegates to the typed overload; an argument that is not an
	 * ImageDecoder.Source fails with ClassCastException.
	 */
	@Override
	public DecodedResource decode(Object src, int requestedWidth, int requestedHeight, WriteOptions options) throws IOException {
		return decode((ImageDecoder.Source) src, requestedWidth, requestedHeight, options);
	}

	@Override
	public boolean handles(Object source, WriteOptions options) {
		// The cast makes any argument that is not an ImageDecoder.Source fail with
		// ClassCastException; every source that passes the cast is accepted.
		ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
		return true;
	}

	public final DecodedResource decode(ImageDecoder.Source src, int requestedWidth, int requestedHeight, WriteOptions options) throws IOException {
		final Bitmap result;
		DecodeFormat decodeFormat = options.get(DecodeOptions.DECODE_FORMAT);
		DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
		// A missing ALLOW_HARDWARE option counts as false; the null check comes first so a null
		// Boolean is never unboxed.
		boolean decodeAllocationByte = options.get(DecodeOptions.ALLOW_HARDWARE) != null && options.get(DecodeOptions.ALLOW_HARDWARE);
		ColorSpaceType colorSpace = options.get(DecodeOptions.COLOR_SPACE);

		result = ImageDecoder.decodeBitmap(
				src,
				new BitmapHeaderListener(this, requestedWidth, requestedHeight, decodeAllocationByte, decodeFormat, downsampleStrategy, colorSpace));

		if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
			result.getWidth();
			result.getHeight();
		}

		return new BitmapResource(result, converter);
	}
}
