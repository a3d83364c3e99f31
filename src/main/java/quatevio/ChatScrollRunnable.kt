/*
 * Runnable that, when run, scrolls the fragment's message list to the position of its last
 * message.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment

class ChatScrollRunnable(val fragment: ChatMessagesFragment) : Runnable {
    override fun run() {
        fragment.binding.recyclerMessages.scrollToPosition(fragment.messages.lastIndex)
    }
}
