/*
 * Shows a save-image confirmation snackbar when the value equals CachedValues.cacheTimestamp.
 * Nothing is shown if no timestamp is cached, if the values differ, or if the provider returns no
 * view.
 */
package quatevio

import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R

class SaveImageSnackbar(val viewProvider: Function0<View?>) : (Long) -> Unit {
    override fun invoke(value: Long) {
        val timestamp = CachedValues.cacheTimestamp
        if (timestamp != null && value == timestamp) {
            // The view is requested only after the timestamp matches.
            val view = viewProvider.invoke()
            if (view != null) {
                Snackbar.make(view, R.string.save_image_confirm_label, 0).show()
            }
        }
    }
}
