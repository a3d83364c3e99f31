package quatevio

import android.view.View
import android.view.ViewGroup
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity

/**
 * The news tutorial: the news tab first, then the menu of a news item; closing it goes back to
 * the feed.
 */
class TutorialNewsSteps(private val activity: TutorialNewsActivity) : (TutorialSequenceBuilder) -> Unit {
    override fun invoke(sequence: TutorialSequenceBuilder) {
        val binding = activity.binding
        sequence.step {
            titleRes = R.string.tuto_news1_title
            bodyRes = R.string.tuto_news1_body
            imageRes = R.drawable.img_tutorial_news
            targetView = binding.bottomNav
            onShow = { binding.highlightBottomBar.visibility = View.VISIBLE }
            onHide = { binding.highlightBottomBar.visibility = View.GONE }
        }
        sequence.step {
            bodyRes = R.string.tuto_news6_body
            targetView = binding.news.btnShowMenuTutorial
            secondaryShownViews = listOf(binding.news.btnActionMenu)
            onShow = { binding.news.btnShowMenuTutorial.visibility = View.VISIBLE }
            onHide = { binding.news.btnShowMenuTutorial.visibility = View.GONE }
        }
        sequence.onClose = { activity.returnToDashboard("news") }
    }
}

/** Puts the bottom bar's highlight under the news tab once the tab is laid out. */
class NewsLayoutListener(private val activity: TutorialNewsActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val highlight = activity.binding.highlightBottomBar
        (highlight.layoutParams as ViewGroup.MarginLayoutParams).setMargins(v.left, 0, 0, 0)
        highlight.layoutParams.width = v.width
        highlight.requestLayout()
    }
}
