/*
 * Serves ParcelFileDescriptor data for Uri models from an AssetManager. b ignores its argument and
 * passes the stored AssetManager and this object to a new wz0. a turns an AssetManager and a path
 * string into an AssetFetcher. c does nothing.
 */
package quatevio;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class AssetFileDescriptorLoader implements h11<Uri, ParcelFileDescriptor>, tz0<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public hv0<ParcelFileDescriptor> a(AssetManager assetManager, String str) {
        return new AssetFetcher(assetManager, str);
    }

    @Override
    public g11<Uri, ParcelFileDescriptor> b(ModelOptions multiFactory) {
        return new wz0<>(assetManager, this);
    }

    @Override
    public void c() {
        // Do nothing.
    }
}
