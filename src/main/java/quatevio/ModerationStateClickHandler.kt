/*
 * A click callback that casts the view to StateView and configures its button for the stored
 * state, retrying through the fragment's view model.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.moderation.ModerationFragment
import com.orange.quatevio.widget.StateView

class ModerationStateClickHandler(val fragment: ModerationFragment, val state: Int): Function1<View, Unit> {
    override fun invoke(v: View){
        (v as StateView).configureButton(state) { fragment.viewModel.onRetry() }
    }

}
