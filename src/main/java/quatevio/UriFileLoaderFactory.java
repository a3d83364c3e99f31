/*
 * Factory that builds a b11 Uri-to-File loader from the Context given at construction; the options
 * argument is not consulted and teardown releases nothing.
 */
package quatevio;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class UriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
    public final Context context;

    public UriFileLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<Uri, File> build(MultiModelLoaderFactory options) {
        return new b11(context);
    }

    @Override
    public void teardown() {
    }
}
