/*
 * Fetch producer that reads an image from the file named by the request's DataSpec. It opens a
 * stream on that file and passes the stream and the file length to readImage, which it inherits
 * from the base class.
 */
package quatevio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

/**
 * Produces image results from a local file.
 */
public class LocalFileFetchProducer extends LocalFetchProducer {

    public LocalFileFetchProducer(
            Executor executor,
            ByteBufferFactory pooledByteBufferFactory) {
        super(executor, pooledByteBufferFactory);
    }

    @Override
    public ImageData produceFromFile(DataSpec source) throws FileNotFoundException {
        // Throws FileNotFoundException when the file is missing or cannot be opened, before any
        // length is read.
        FileInputStream inputStream = new FileInputStream(source.getSourceFile().toString());
        // File.length() is narrowed to int, so a file larger than Integer.MAX_VALUE bytes yields a
        // truncated length.
        int length = (int) source.getSourceFile().length();
        return this.readImage(inputStream, length);
    }

    @Override
    public String getProducerName() {
        return "LocalFileFetchProducer";
    }

}
