package quatevio

import androidx.recyclerview.widget.RecyclerView

/**
 * Notifies the listener when items are inserted at the first position
 */
class FirstItemObserver(
    val listener : (Int) -> Unit
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(itemPosition: Int, itemCount: Int) {
        // Insertions at any other position are ignored, so the listener always receives 0.
        if (itemPosition == 0) listener.invoke(itemPosition)
    }
}
