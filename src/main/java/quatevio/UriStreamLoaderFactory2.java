/*
 * Factory for Uri-to-InputStream loaders that builds a new UriStreamLoader on each call using the
 * Context given at construction; build ignores its options, and teardown does nothing.
 */
package quatevio;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoaderFactory2 implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriStreamLoaderFactory2(Context context2) {
        this.context = context2;
    }

    @Override // quatevio.ModelLoaderFactory
    public ModelLoader<Uri, InputStream> build(ModelOptions multiFactory) {
        return new UriStreamLoader(this.context);
    }

    @Override // quatevio.ModelLoaderFactory
    public void teardown() {
    }
}
