/*
 * Scroll listener that drives a GiphyDialogFragment from a RecyclerView. It calls the fragment's
 * members depending on the scroll state, and on whether the vertical scroll offset is below the
 * fragment's y0.
 */
package quatevio

import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GiphyScrollListener(val fragment: GiphyDialogFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. Dragging calls
        // m on N0 only when M1's h equals ViewLayout.waterfall and N0 is non-null.
        if (newState == 1) {
            if (GiphyDialogFragment.M1(fragment).h == ViewLayout.waterfall) {
                val bar = fragment.N0
                bar?.m()
            }
        } else if (newState == 0) {
            val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            val dialogFragment = fragment
            if (computeVerticalScrollOffset < dialogFragment.y0) {
                GiphyDialogFragment.U1(dialogFragment)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // State 2 is SCROLL_STATE_SETTLING. U1 is called only when the offset is below y0 and the
        // list is settling or idle. Otherwise Z1 runs when M1's u is false.
        if (recyclerView.computeVerticalScrollOffset() < fragment.y0
            && (recyclerView.scrollState == 2 || recyclerView.scrollState == 0)
        ) {
            GiphyDialogFragment.U1(fragment)
        } else if (!GiphyDialogFragment.M1(fragment).u) {
            fragment.Z1()
        }
    }
}
