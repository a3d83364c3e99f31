/*
 * Spaces grid cells from the grid view's cellPadding: each cell gets half the padding on each side
 * and the full padding below, with none on top.
 */
package quatevio

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class GridSpacingItemDecoration2(
    val gridView: SmartGridRecyclerView,
    val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // With fewer than three spans the outer edges get no padding. For cellPadding 10 and
        // spanCount 2, span 0 gets left 0 and right 5. With 3 spans, every cell gets 5 and 5.
        // Integer division turns an odd padding of 9 into 4.
        val left =
            if (position == 0 && spanCount < 3) 0 else gridView.cellPadding.div(
                other = 2
            )
        val right =
            if (position == spanCount - 1 && spanCount < 3) 0 else gridView.cellPadding.div(
                other = 2
            )
        outRect.set(left, 0, right, gridView.cellPadding)
    }
}
