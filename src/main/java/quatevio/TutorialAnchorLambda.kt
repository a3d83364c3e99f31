/*
 * Configures a tutorial anchor: it sets the body to tuto_matching3_body, targets the matching
 * layout's target view in the configured activity, and attaches primary and secondary actions
 * built as ActionLambda instances with this lambda.
 */
package quatevio

import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity
import kotlin.jvm.internal.Lambda

class TutorialAnchorLambda(private val configureLambda: ConfigureLambda) :
    Lambda<Unit>(1), (AnchorConfig) -> Unit {
    override fun invoke(anchor: AnchorConfig) {
        anchor.bodyRes = R.string.tuto_matching3_body
        anchor.target(
            TutorialMatchingActivity.bindingOf(configureLambda.config.activity).matchingLayout.targetView
        )
        anchor.primaryAction(ActionLambda(32, this))
        anchor.secondaryAction(ActionLambda(33, this))
    }
}
