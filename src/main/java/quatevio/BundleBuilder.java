/*
 * Wraps one Android Bundle and fills it with string entries. Both key and value are checked for
 * null before they are stored.
 */
package quatevio;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleBuilder {
    /**
     * Callers read the filled Bundle straight from this field. Each builder owns exactly one
     * Bundle.
     */
    public final Bundle bundle = new Bundle();

    public final void putString(final String key, final String value) {
        // Kotlin's non-null contract: a null key or value throws here, before the Bundle is
        // touched.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.bundle.putString(key, value);
    }
}
