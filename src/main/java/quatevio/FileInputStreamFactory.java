/*
 * Supplies FileInputStreams for files and closes them through the same interface, reporting
 * InputStream as the data type it produces.
 */
package quatevio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileInputStreamFactory implements FileOpener {
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * The argument is cast, so passing anything other than an InputStream throws
     * ClassCastException.
     */
    @Override
    public void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
