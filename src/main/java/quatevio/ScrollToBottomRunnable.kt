/*
 * Scrolls the news detail scroll view to its end when run; if that view is not a NestedScrollView,
 * nothing happens.
 */
package quatevio

import android.view.View
import androidx.core.widget.NestedScrollView
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class ScrollToBottomRunnable(val fragment: NewsDetailFragment) : Runnable {
    
    override fun run() {
        (fragment.binding.scrollViewNewsDetail as? NestedScrollView)?.fullScroll(View.FOCUS_DOWN)
    }
}
