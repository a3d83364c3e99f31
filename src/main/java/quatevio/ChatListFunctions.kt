/*
 * Small function and listener objects that forward to a ChatListFragment: one shows loaded
 * conversations, one passes on a load error, and one undoes a conversation's deletion. A Context
 * property tells tablets apart.
 */
package quatevio

import android.content.Context
import android.view.View
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatListShowConversationsFunction(private val fragment: ChatListFragment) : (List<ChatConversationHistoryResponse>?) -> Unit {
    override fun invoke(list: List<ChatConversationHistoryResponse>?) = fragment.showConversations(list)
}

class ChatListErrorFunction(private val fragment: ChatListFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = fragment.handleLoadError(code, message)
}

/** Cancels the deletion of a conversation: it goes back where it was and is no longer pending. */
class UndoDeleteClickListener(
    private val kind: Int,
    private val position: Int,
    private val handler: ChatListFragment.SnackbarHandler,
    private val item: ChatConversationHistoryResponse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Puts the item back at the position it had, so the list reads as it did before the
        // removal.
        handler.fragment.adapterHistory.restoreItem(position, item)
        handler.fragment.pendingConversation = null
        // Hides any loading indicator the deletion left showing.
        handler.fragment.hideLoading()
    }
}

/**
 * This uses the smallest width, so a device gets the same answer in either orientation. At 600dp
 * or more it counts as a tablet; a 411dp phone does not.
 */
val Context.isTablet: Boolean get() = resources.configuration.smallestScreenWidthDp >= 600
