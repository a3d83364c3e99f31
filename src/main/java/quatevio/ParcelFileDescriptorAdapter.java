/*
 * Opens files as read-only ParcelFileDescriptors and closes them again, with getType reporting
 * ParcelFileDescriptor as the type it loads.
 */
package quatevio;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorAdapter implements FileLoader {
    @Override
    public Class<ParcelFileDescriptor> getType() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // Throws FileNotFoundException if the file cannot be opened; write access is never
        // requested.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public void close(Object parcelFileDescriptor) throws IOException {
        ((ParcelFileDescriptor) parcelFileDescriptor).close();
    }
}
