/*
 * Given a StateView, configures its button with the stored id so that pressing it reruns the
 * fragment's page load.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment
import com.orange.quatevio.widget.StateView

class StyleStateViewRetryHandler(
        private val fragment: ProfileStyleFragment,
        private val id: Int
) : (View) -> Unit {
    /**
     * The cast throws ClassCastException for any view that is not a StateView.
     */
    override fun invoke(view: View) {
        (view as StateView).configureButton(id) { fragment.loadPageAction() }
    }
}
