/*
 * Wraps a GestureDetectorImpl built from the given context and listener, with null as the third
 * argument, and exposes it through the detector field.
 */
package quatevio;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {

    public final GestureHandler detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetectorImpl(context, listener, null);
    }

}
