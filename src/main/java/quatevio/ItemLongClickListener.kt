/*
 * Reports a long press to the adapter's callback with the item at the fixed position and its
 * index, and consumes the event.
 */
package quatevio

import android.view.View

class ItemLongClickListener(private val adapter: GifListAdapter, private val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.onItemLongClick.invoke(adapter.differ.items[position], position)
        return true
    }
}
