/*
 * Lines up the tutorial's bottom-bar highlight with the matching tab after the tab's first layout,
 * copying the tab's left edge and width.
 */
package quatevio

import android.view.View
import android.view.ViewGroup
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity

/** Once the matching tab is laid out, the bottom bar's highlight moves under it (once). */
class MatchingLayoutListener(private val activity: TutorialMatchingActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        val highlight = activity.findViewById<View>(R.id.highlight_bottom_bar)!!
        (highlight.layoutParams as ViewGroup.MarginLayoutParams).setMargins(view.left, 0, 0, 0)
        // The margin uses the tab's left relative to its parent. A tab at left 120 that is 96 wide
        // gives the highlight a left margin of 120 and a width of 96.
        highlight.layoutParams.width = view.width
        highlight.requestLayout()
    }
}
