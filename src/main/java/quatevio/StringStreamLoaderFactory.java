/*
 * Factory that adapts the Uri-to-InputStream loader from options.c into a String-keyed a21 loader;
 * teardown has nothing to release.
 */
package quatevio;

import android.net.Uri;

import java.io.InputStream;

public class StringStreamLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory options) {
        return new a21<>(options.c(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
}
