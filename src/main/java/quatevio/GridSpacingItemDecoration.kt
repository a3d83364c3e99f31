package quatevio

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.Locale

/**
 * Adds spacing and padding between elements of different [RecyclerView]'s [LayoutManager]'s.
 *
 * @param context The context used to read display metrics.
 * @param space The desired amount of spacing between grid elements, in dp.
 * @param spanCount The horizontal span count for when applying to a [GridLayoutManager].
 */
class GridSpacingItemDecoration(context: Context, space: Int, val spanCount: Int) : RecyclerView.ItemDecoration() {

    /**
     * This converts dp to px and truncates the result. At 480 dpi, 8 dp gives 480 / 160 * 8 = 24
     * px.
     */
    val spacing = (context.resources.displayMetrics.densityDpi.toFloat() / 160 * space.toFloat()).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition

        //abuses margins. Instead of spacing as padding of container + margin of items we just use spacing as margin in any order and on all sides
        outRect.set(0, 0, 0, 0)

        // This lets items draw into the padding area while scrolling, so the padding does not clip
        // them.
        parent.clipToPadding = false
        parent.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // The padding supplies the outer gap, so the first row or column below gets no leading
        // offset.
        parent.setPadding(spacing, spacing, spacing, spacing)

        val isLayoutDirectionRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        var currentPosition = parent.getChildAdapterPosition(view)
        // With a spanCount of zero this throws ArithmeticException. For example, position 7 with 3
        // spans gives span 1.
        var currentSpan = currentPosition % spanCount

        var orientation = LinearLayoutManager.VERTICAL
        var reverseLayout = false

        when (parent.layoutManager) {
            is GridLayoutManager -> {

                orientation = (parent.layoutManager as GridLayoutManager).orientation
                reverseLayout = (parent.layoutManager as LinearLayoutManager).reverseLayout

                // When the grid layout is vertical and direction is RTL, spans count starting from right
                currentSpan = if (isLayoutDirectionRtl && orientation == LinearLayoutManager.VERTICAL) {
                    // This mirrors the span: with 3 spans, span 0 becomes 2.
                    spanCount - currentSpan - 1
                } else {
                    // Otherwise use the span index the layout assigned to the view
                    (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                }

            }
            is LinearLayoutManager -> {

                orientation = (parent.layoutManager as LinearLayoutManager).orientation
                reverseLayout = (parent.layoutManager as LinearLayoutManager).reverseLayout
                currentPosition = parent.getChildAdapterPosition(view)

                // A linear list has a single span
                currentSpan = 0

            }
            is StaggeredGridLayoutManager -> {
                orientation = (parent.layoutManager as StaggeredGridLayoutManager).orientation
                reverseLayout = (parent.layoutManager as StaggeredGridLayoutManager).reverseLayout
                currentSpan = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex

            }
        }

        // RecyclerView will pass the RTL items in order, regardless of the direction we tell the layout.
        // For LinearLayout we need to reverse the first position calculation by reversing the total amount of elements
        if (isLayoutDirectionRtl && orientation == LinearLayoutManager.HORIZONTAL) {
            currentPosition = state.itemCount - currentPosition - 1
        }

        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // With spacing 24 and 3 spans, the top/bottom pairs are 0/16, 8/8 and 16/0. Every
                // cell loses 16 px, and each inner gap adds up to 24.
                outRect.top = spacing * currentSpan / spanCount
                outRect.bottom = spacing - spacing * (currentSpan + 1) / spanCount
                if (reverseLayout) {
                    // Positions below spanCount form the first column, which the parent padding
                    // already separates.
                    if (currentPosition >= spanCount) {
                        outRect.right = spacing
                    }
                } else {
                    if (currentPosition >= spanCount) {
                        outRect.left = spacing
                    }
                }
            }

            LinearLayoutManager.VERTICAL -> {
                outRect.left = spacing * currentSpan / spanCount
                outRect.right = spacing - spacing * (currentSpan + 1) / spanCount
                if (reverseLayout) {
                    if (currentPosition >= spanCount) {
                        // Rows get the full spacing between them. For example, 24 px gives 24
                        // px.
                        outRect.bottom = spacing
                    }
                } else {
                    if (currentPosition >= spanCount) {
                        outRect.top = spacing
                    }
                }
            }
        }

    }
}
