package quatevio

import android.view.View
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity

/**
 * The matching tutorial: the matching tab first, then a colleague's card under the map; closing it
 * goes back to the map.
 */
class TutorialMatchingSteps(private val activity: TutorialMatchingActivity) : (TutorialSequenceBuilder) -> Unit {
    override fun invoke(sequence: TutorialSequenceBuilder) {
        val binding = activity.binding
        sequence.step {
            targetView = binding.bottomNav
            onShow = { binding.highlightBottomBar.visibility = View.VISIBLE }
            onHide = { binding.highlightBottomBar.visibility = View.GONE }
        }
        sequence.step {
            bodyRes = R.string.tuto_matching3_body
            targetView = binding.match.root
            // Hidden as INVISIBLE so the card keeps its space and the screen does not shift.
            onShow = { binding.layoutMatches.visibility = View.VISIBLE }
            onHide = { binding.layoutMatches.visibility = View.INVISIBLE }
        }
        sequence.onClose = { activity.returnToDashboard("matching") }
    }
}
