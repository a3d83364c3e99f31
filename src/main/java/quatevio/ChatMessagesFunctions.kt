/*
 * Wires the chat screen's error states back to the action that failed, keeps the newest message in
 * sight when the keyboard opens, and tells whether two dates fall on one day. Each retry handler
 * sets the StateView's button for its error code to call the same fragment method again.
 */
package quatevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.widget.StateView
import java.util.Calendar
import java.util.Date

/** The error state after a failed block: its button blocks again. */
class BlockRetryHandler(private val fragment: ChatMessagesFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as StateView).configureButton(code) { fragment.blockUser() }
    }
}

class UnblockRetryHandler(private val fragment: ChatMessagesFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as StateView).configureButton(code) { fragment.unblockUser() }
    }
}

class ReportRetryHandler(private val fragment: ChatMessagesFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as StateView).configureButton(code) { fragment.reportUser() }
    }
}

/** When the keyboard shrinks the list, the last message stays in sight. */
class ChatLayoutChangeListener(private val recyclerView: RecyclerView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val count = recyclerView.adapter?.itemCount ?: 0
        // Only a shrinking bottom edge, as when the keyboard opens, with a non-empty list; the
        // scroll is posted so it runs after the new layout, and the item count is read again at
        // that point.
        if (bottom < oldBottom && count > 0) {
            recyclerView.post {
                recyclerView.scrollToPosition(recyclerView.adapter?.itemCount?.minus(1) ?: 0)
            }
        }
    }
}

/**
 * Compares year and day of year in the default time zone: 23:59 and 00:01 of the next day differ.
 */
fun isSameDay(first: Date, second: Date): Boolean {
    val a = Calendar.getInstance().apply { time = first }
    val b = Calendar.getInstance().apply { time = second }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
