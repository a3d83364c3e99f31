package quatevio

import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R

import kotlin.jvm.internal.Lambda

class SaveImageSnackbar(val viewProvider: Function0<View?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        // Throws ClassCastException for non-numeric input.
        val value = (t as Number).toLong()
        val timestamp = CachedValues.cacheTimestamp
        // Only a value equal to the cached timestamp shows it; a null timestamp or null view shows
        // nothing.
        if (timestamp != null && value == timestamp) {
            val view = viewProvider.invoke()
            if (view != null) {
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(view, R.string.save_image_confirm_label, 0).show()
            }
        }
        return Unit
    }
}
