package quatevio

import com.orange.quatevio.domain.ChatConversationHistoryResponse

/**
 * What ChatListAdapter tells its screen when a conversation leaves the list.
 */
interface ExtensionMarker {
    fun onConversationRemoved(position: Int, item: ChatConversationHistoryResponse, silent: Boolean)
}
