/*
 * Item decoration that spaces a SmartGridRecyclerView's staggered grid using the padding read once
 * at construction. Every item gets cellPadding below it. Horizontally, each side gets half the
 * padding, except outer edges in grids with fewer than three spans and items of view type 3, which
 * get none.
 */
package quatevio

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class SpacingItemDecoration(val view: SmartGridRecyclerView) : RecyclerView.ItemDecoration() {
    private val cellPadding: Int

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var isLowerVideoSpan = false
        val adapter = parent.adapter
        if (adapter != null) {
            val viewType = adapter.getItemViewType(parent.getChildAdapterPosition(view))
            // 3 is the view type of the user profile item
            val isUserProfile = viewType == 3
            if (isUserProfile
            ) isLowerVideoSpan = true
        }
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        // Example with cellPadding 10 and 2 spans: span 0 gets (0,0,5,10) and span 1 gets
        // (5,0,0,10); with 3 spans, every span gets (5,0,5,10).
        outRect.set(
            if ((spanIndex == 0 && this.view.spanCount < 3) || isLowerVideoSpan) 0 else cellPadding / 2,
            0,
            if ((spanIndex == this.view.spanCount - 1 && this.view.spanCount < 3) || isLowerVideoSpan) 0 else cellPadding / 2,
            cellPadding
        )
    }

    init {
        cellPadding = view.cellPadding
    }
}
