/*
 * Runnable that scrolls the fragment's news detail scroll view fully down.
 */
package quatevio

import android.view.View
import androidx.core.widget.NestedScrollView
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

/**
 * Scrolls the content of a [NewsDetailFragment] down.
 */
class ScrollDownRunnable(private val fragment: NewsDetailFragment) : Runnable {
    override fun run() {
        // The as? cast yields null for any other view type, so the scroll is then skipped.
        val view = fragment.binding.scrollViewNewsDetail as? NestedScrollView
        view?.fullScroll(View.FOCUS_DOWN)
    }
}
