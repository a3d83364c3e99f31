/*
 * Casts the given view to StateView and sets up its button for the stored state code, with a
 * callback that refetches the fragment's progress.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment
import com.orange.quatevio.widget.StateView

class StateRetryAction(
    val fragment: GamificationBadgesFragment,
    private val stateCode: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        (view as StateView).configureButton(stateCode) { fragment.viewModel.fetchProgress() }
    }
}
