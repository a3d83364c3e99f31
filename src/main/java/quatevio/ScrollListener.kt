/*
 * Tells the tracker to recheck visible items on every scroll callback, whatever the scroll
 * distance.
 */
package quatevio

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(val owner: GifVisibilityTracker):RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView,dx: Int,dy: Int) {
        this.owner.notifyVisibleItems()
    }
}
