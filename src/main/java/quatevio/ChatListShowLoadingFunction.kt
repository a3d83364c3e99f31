/*
 * Zero-argument function that calls showLoading on the ChatListFragment it holds each time it is
 * invoked.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatListShowLoadingFunction(private val receiver: ChatListFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.showLoading()
    }
}
