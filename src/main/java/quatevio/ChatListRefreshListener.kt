/*
 * Swipe handler that shows the spinner, clears the fragment's fetchDone flag and any snackbar,
 * then starts a new conversation-history fetch on the fragment.
 */
package quatevio

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

internal class ChatListRefreshListener(
    val swipeRefreshLayout: SwipeRefreshLayout,
    val fragment: ChatListFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        fragment.fetchDone = false
        fragment.snackbar?.dismiss()
        fragment.fetchConversationHistory()
    }
}
