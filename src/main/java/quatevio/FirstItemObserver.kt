package quatevio

import androidx.recyclerview.widget.RecyclerView

/**
 * Notifies the listener when items are inserted at the first position
 */
class FirstItemObserver(
    val listener : td8<Int, *>
) : RecyclerView.g() {
    override fun d(itemPosition: Int, itemCount: Int) {
        // Insertions at any other position are ignored, so the listener always receives 0.
        if (itemPosition == 0) listener.invoke(itemPosition)
    }
}
