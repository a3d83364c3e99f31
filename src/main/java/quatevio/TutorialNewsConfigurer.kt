/*
 * Fills a tutorial anchor with the news image and text resources, attaches it to the anchor view
 * of the tutorial activity's binding, and sets its dismiss and close actions.
 */
package quatevio

import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity

class TutorialNewsConfigurer(private val parent: TutorialNewsHolder) : (AnchorConfig) -> Unit {
    override fun invoke(anchor: AnchorConfig) {
        anchor.leftOffset = R.drawable.img_tutorial_news
        anchor.topOffset = R.string.tuto_news1_title
        anchor.radius = R.string.tuto_news1_body
        val dialogBind = TutorialNewsActivity.bindingOf(parent.owner.outer)
        anchor.setAnchor(dialogBind.anchorView)
        anchor.setOnDismiss(ActionLambda(35, this))
        anchor.setOnClose(ActionLambda(36, this))
    }
}
