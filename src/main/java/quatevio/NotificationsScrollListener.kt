/*
 * Reacts to the endless-scroll callback by scheduling a LoadMoreRunnable on the calling thread's
 * looper, carrying the total item count and this listener.
 */
package quatevio

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orange.quatevio.ui.feature.notification.NotificationsFragment

import java.util.concurrent.TimeUnit

class NotificationsScrollListener(
    val fragment: NotificationsFragment,
    layoutManager: LinearLayoutManager,
    llm: RecyclerView.LayoutManager,
) : EndlessScrollListener(llm) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // Loads the next page after a one second delay.
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed(LoadMoreRunnable(1, totalItemsCount, this), TimeUnit.SECONDS.toMillis(1))
    }
}
