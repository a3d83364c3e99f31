/*
 * Sets the StateView's button for the given error code to send the fragment's current archetype id
 * to updateUserStyle again.
 */
package quatevio

import android.view.View
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment
import com.orange.quatevio.widget.StateView

internal class ArchetypeRetryAction(val fragment: PraditusResultFragment, val stateCode: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        (v as StateView).configureButton(stateCode) {
            fragment.archetypeViewModel.updateUserStyle(Archetype(fragment.archetype!!.id))
        }
    }
}
