package quatevio

import android.view.View
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment
import com.orange.quatevio.widget.StateView

internal class ResultArchetypeAction(val fragment: PraditusResultFragment) : (View) -> Unit {
    /**
     * The clicked view must be a StateView, or the cast throws a ClassCastException. The error the
     * failed save just showed keeps its code.
     */
    override fun invoke(v: View) {
        (v as StateView).configureButton {
            // Only the archetype id is carried into the new Archetype. A missing archetype throws.
            fragment.archetypeViewModel.updateUserStyle(Archetype(fragment.archetype!!.id))
        }
    }
}
