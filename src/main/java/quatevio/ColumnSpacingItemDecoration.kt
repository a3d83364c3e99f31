/*
 * Spaces the cells of a grid of spanCount columns so every column loses the same width. With
 * spanCount 3, spacing 30 and includeEdge, the columns get left/right 30/10, 20/20 and 10/30, and
 * the first row gets a top gap. Without it they get 0/20, 10/10 and 20/0, and only rows after the
 * first get a top gap.
 */
package quatevio

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ColumnSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount)
                outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount)
                outRect.top = spacing
        }
    }
}
