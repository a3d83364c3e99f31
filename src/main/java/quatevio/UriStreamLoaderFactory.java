/*
 * Builds UriStreamLoader instances that wrap the loader for StreamSource to InputStream; teardown
 * has nothing to release.
 */
package quatevio;

import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public ModelLoader<Uri, InputStream> build(final ModelOptions modelOptions) {
        return new UriStreamLoader<>(modelOptions.build(StreamSource.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
}
