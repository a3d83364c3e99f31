/*
 * Configures a state view's button for the stored state code. The button's action reloads the
 * archetype for the fragment's current slug through the fragment's view model.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment
import com.orange.quatevio.widget.StateView

internal class StateRetryAction2(syncFragment: PraditusResultFragment, stateCode: Int) : (View) -> Unit {
    /**
     * The view must be a StateView, or the cast throws ClassCastException.
     */
    override fun invoke(v: View) {
        (v as StateView).configureButton(stateCode) {
            val viewModelOf3 = syncFragment.archetypeViewModel
            val value = syncFragment.slug
            viewModelOf3.loadArchetype(value)
        }
    }

    val syncFragment: PraditusResultFragment = syncFragment
    val stateCode: Int = stateCode
}
