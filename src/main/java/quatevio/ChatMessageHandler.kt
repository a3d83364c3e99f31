/*
 * Applies one incoming chat message to the conversation list shown by the fragment. It looks up
 * the conversation whose hash equals the message's talk. It then either marks that conversation
 * blocked or, if it isn't blocked, updates its preview and unread count and hands the message to
 * the view model. A message for a conversation not in the list reloads the whole history instead.
 */
package quatevio

import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.domain.MessageSender
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import java.util.Date

class ChatMessageHandler(val fragment: ChatListFragment) :
    Function1<ChatMessage, Unit> {

    override fun invoke(chatMessage: ChatMessage) {
        val chatConversations = fragment.adapterHistory.currentList.filter {
            it.hash == chatMessage.message?.talk
        }

        if (chatConversations.isNotEmpty()) {
            // Only the first matching conversation is updated.
            val position = fragment.adapterHistory.currentList.indexOf(chatConversations[0])
            val conversation = fragment.adapterHistory.currentList[position]

            // Once blockedAt is set here, the else branch below skips any later message for that
            // conversation.
            if (chatMessage.message?.emitter == MessageSender.BLOCKING.name) {
                conversation.blockedAt = Date()
                fragment.adapterHistory.notifyItemChanged(position)
            } else if (conversation.blockedAt == null) {
                chatMessage.message?.let { incomingMessage ->
                    incomingMessage.message?.let { conversation.lastMessage?.message = it }
                    incomingMessage.sender?.let { conversation.lastMessage?.sender = it }
                    incomingMessage.createdAt?.let { conversation.lastMessageDate = it }
                    // A null unread count stays null, since null?.plus(1) yields null.
                    conversation.newMessage = conversation.newMessage?.plus(1)

                    fragment.viewModel.processIncoming(incomingMessage)

                    fragment.adapterHistory.notifyItemChanged(position)
                }
            }
        } else {
            fragment.fetchConversationHistory()
        }
    }
}
