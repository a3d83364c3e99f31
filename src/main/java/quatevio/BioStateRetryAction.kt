/*
 * Casts the given view to StateView and sets its button to messageRes; a click shows loading on
 * the bio fragment's root, then calls saveBio.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.profile.bio.BioFragment
import com.orange.quatevio.widget.StateView

class BioStateRetryAction(val fragment: BioFragment, val messageRes: Int) : (View) -> Unit {
    override fun invoke(value: View) {
        value as StateView
        // The second argument is left at its default.
        value.configureButton(messageRes) {
            fragment.binding.root.showLoading()
            fragment.saveBio()
        }
    }
}
