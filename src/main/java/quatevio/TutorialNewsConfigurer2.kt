/*
 * Fills a tutorial anchor config from the news activity. A string resource id goes into radius,
 * and the news anchor view becomes the anchor. Two menu buttons are held as weak references.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import java.lang.ref.WeakReference

internal class TutorialNewsConfigurer2(compositeProvider: TutorialNewsConfigurer) : (AnchorConfig) -> Unit {
    override fun invoke(config: AnchorConfig) {
        config.radius = com.orange.quatevio.R.string.tuto_news6_body
        config.setAnchor(TutorialNewsActivity.bindingOf(newsConfigurer.owner.activity).news.newsAnchor)
        config.anchors = listOf<View>(
            newsConfigurer.owner.activity.binding.news.btnShowMenuTutorial,
            newsConfigurer.owner.activity.binding.news.btnActionMenu
        ).map { WeakReference(it) }
        // Dismiss and close each get their own ActionLambda code bound to this configurer.
        config.setOnDismiss(ActionLambda(41, this))
        config.setOnClose(ActionLambda(42, this))
    }

    val newsConfigurer: TutorialNewsConfigurer = compositeProvider
}
