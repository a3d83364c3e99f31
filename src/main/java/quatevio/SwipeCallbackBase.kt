/*
 * An ItemTouchHelper callback that allows left swipes only and no drags. It hands each select,
 * draw and clear step of the default UI utility the foreground view that a subclass picks, instead
 * of the whole row.
 */
package quatevio

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe left to delete a row: only the row's foreground view moves, uncovering what lies behind it.
 */
abstract class SwipeCallbackBase : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Subclasses also implement onSwiped, which this class leaves abstract.
     */
    abstract fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View

    /**
     * Returning false refuses every move; no drag direction is enabled in any case.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes a null holder when the swipe ends, so nothing is selected then.
        viewHolder?.let { getDefaultUIUtil().onSelected(getForegroundView(it)) }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        getDefaultUIUtil().onDraw(c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the foreground view once the swipe ends or is cancelled, so a recycled row is not
        // drawn shifted.
        getDefaultUIUtil().clearView(getForegroundView(viewHolder))
    }
}
