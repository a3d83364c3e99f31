/*
 * Callback taking a Boolean: true makes ChatListFragment.retryFetchHistory run on fragment, false
 * does nothing; both branches return Unit.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import kotlin.jvm.internal.Lambda

class ChatReloadObserver(val fragment: ChatListFragment) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(res: Boolean) =
        if (res) {
            ChatListFragment.retryFetchHistory(fragment)
            Unit
        } else {
            Unit
        }
}
