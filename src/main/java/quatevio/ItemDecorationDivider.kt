/*
 * Draws RecyclerView dividers as DividerItemDecoration does, but shortens each one by start and
 * end insets given in dp. The constructor converts the insets to pixels once. onDraw then draws
 * one divider per attached child: along the child's bottom edge for a vertical list, or along its
 * right edge for a horizontal list. Each divider follows the child's translation, so a moving item
 * carries its divider with it.
 */
package quatevio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.DisplayMetrics
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ItemDecorationDivider(context: Context, private val orientation: Int, insetStart: Int = 0, insetEnd: Int = 0) :
        DividerItemDecoration(context, orientation) {

    /**
     * Converted once at construction and truncated to whole pixels. For example, 16 dp at 480 dpi
     * gives 480 / 160 × 16 = 48 px.
     */
    private val insetStart = insetStart.dpToPx(context).toInt()
    private val insetEnd = insetEnd.dpToPx(context).toInt()
    /**
     * Reused for every child on every frame, so that drawing allocates no new Rect.
     */
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (parent.layoutManager) {
            // Nothing is drawn until the list has a layout manager. The horizontal branch relies
            // on this check for its non-null assertion.
            null -> return
            else -> {
                // Without a divider drawable there is nothing to draw.
                when (drawable) {
                    null -> return
                    else -> {
                        if (orientation == VERTICAL) {
                            // The save and restore pair undoes the padding clip, so later drawing
                            // on this canvas is not clipped.
                            c.save()
                            val left: Int
                            val right: Int
                            // With clipToPadding, the divider starts inside the padding plus the
                            // inset, and the canvas is clipped to the padded area. For example,
                            // width 1000, both side paddings 16, insetStart 48 and insetEnd 0 give
                            // left 64 and right 984.
                            if (parent.clipToPadding) {
                                left = parent.paddingLeft + insetStart
                                right = parent.width - parent.paddingRight - insetEnd
                                c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
                            } else {
                                // Without clipToPadding, the divider spans the whole view width,
                                // minus only the insets.
                                left = 0 + insetStart
                                right = parent.width - insetEnd
                            }

                            val childCount = parent.childCount
                            for (i in 0 until childCount) {
                                val child = parent.getChildAt(i)
                                parent.getDecoratedBoundsWithMargins(child, bounds)
                                // The divider sits inside the bottom of the child's decorated
                                // bounds, which include margins and decoration offsets. It is
                                // shifted by the child's rounded translationY.
                                val bottom = bounds.bottom + child.translationY.roundToInt()
                                val top = bottom - (drawable?.intrinsicHeight ?: 0)
                                drawable?.setBounds(left, top, right, bottom)
                                drawable?.draw(c)
                            }
                            c.restore()
                        } else {
                            c.save()
                            val top: Int
                            val bottom: Int
                            if (parent.clipToPadding) {
                                // For a horizontal list, insetStart shortens the divider at the
                                // top and insetEnd shortens it at the bottom.
                                top = parent.paddingTop + insetStart
                                bottom = parent.height - parent.paddingBottom - insetEnd
                                c.clipRect(parent.paddingLeft, top,
                                        parent.width - parent.paddingRight, bottom)
                            } else {
                                top = 0 + insetStart
                                bottom = parent.height - insetEnd
                            }

                            val childCount = parent.childCount
                            for (i in 0 until childCount) {
                                val child = parent.getChildAt(i)
                                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                                // The divider is drawn inside the right edge of the decorated
                                // bounds, shifted by the rounded translationX, and is as wide as
                                // the drawable's intrinsic width.
                                val right = bounds.right + child.translationX.roundToInt()
                                val left = right - (drawable?.intrinsicWidth ?: 0)
                                drawable?.setBounds(left, top, right, bottom)
                                drawable?.draw(c)
                            }
                            c.restore()
                        }
                    }
                }
            }
        }
    }

    fun Number.dpToPx(context: Context) : Float {
        // DENSITY_DEFAULT is 160, so density 160 leaves the value unchanged and density 320
        // doubles it.
        return context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * toFloat()
    }

}
