/*
 * Factory that hands out a UriModelLoader for Uri models yielding InputStreams, each built from
 * the stored Context; the options argument is not used and teardown does nothing.
 */
package quatevio;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriModelLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriModelLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(ModelOptions multiFactory) {
        return new UriModelLoader(this.context);
    }

    @Override
    public void teardown() {
    }
}
