/*
 * A click callback that casts the clicked view to StateView, or throws if it is not one. It then
 * configures the view's button for the stored request id so that it calls retry on the fragment.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment
import com.orange.quatevio.widget.StateView

class NewsCommentRetryClickHandler(
    @JvmField val parentFragment: NewsCommentEditFragment,
    @JvmField val requestId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val stateView = view as StateView
        stateView.configureButton(this.requestId) {
            parentFragment.retry()
        }
    }
}
