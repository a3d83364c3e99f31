/*
 * Each invoke calls hideLoading on the fragment captured at construction and returns Unit.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

/* Bound reference to ChatListFragment.hideLoading. */
class HideLoadingReference(private val receiver: ChatListFragment) : Function0<Unit> {

    override operator fun invoke() {
        receiver.hideLoading()
    }
}
