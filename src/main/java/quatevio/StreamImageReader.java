/*
 * Reads an image from an InputStream wrapped in a StreamReader that buffers through the given
 * byte-array pool. decode passes the stream to BitmapFactory. The orientation and type queries run
 * the header parsers over the same stream, using the pool. release adjusts the buffered stream's
 * mark limit.
 */
package quatevio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StreamImageReader implements ImageReader {
    public final ArrayPool byteArrayPool;
    public final List<ImageHeaderParser> parsers;
    public final StreamReader streamReader;

    public StreamImageReader(InputStream is, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
        // Both the pool and the parser list must be non-null.
        SharedUtils.checkNotNull(byteArrayPool, "Argument must not be null");
        this.byteArrayPool = byteArrayPool;
        SharedUtils.checkNotNull(parsers, "Argument must not be null");
        this.parsers = parsers;
        streamReader = new StreamReader(is, byteArrayPool);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(streamReader.getStream(), null, options);
    }

    @Override
    public void release() {
        // The write happens under the stream object's monitor, so it is ordered with other code
        // synchronized on that stream.
        BufferedImageStream bufferedStream = streamReader.bufferedStream;
        // Cap the mark limit at the current buffer size.
        synchronized (bufferedStream) {
            bufferedStream.markLimit = bufferedStream.buffer.length;
        }
    }

    @Override
    public int getImageOrientation() throws IOException {
        return SharedUtils.getOrientation(parsers, streamReader.getStream(), byteArrayPool);
    }

    @Override
    @Nullable
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        return SharedUtils.getType(parsers, streamReader.getStream(), byteArrayPool);
    }
}
