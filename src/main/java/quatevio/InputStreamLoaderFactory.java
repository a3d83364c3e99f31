/*
 * Loader factory fixed to the InputStream type; it only passes the Context on to
 * TypedLoaderFactory.
 */
package quatevio;

import android.content.Context;

import java.io.InputStream;

public final class InputStreamLoaderFactory extends TypedLoaderFactory<InputStream> {

    public InputStreamLoaderFactory(Context context) {
        super(context, InputStream.class);
    }
}
