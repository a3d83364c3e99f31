/*
 * Sets up the StateView's button for the given state type so that tapping it retries fetching the
 * chat list history.
 */
package quatevio

import android.view.View

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import com.orange.quatevio.widget.StateView

class ChatListStateAction(val fragment: ChatListFragment, val stateType: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        (it as StateView).configureButton(stateType) { ChatListFragment.retryFetchHistory(fragment) }
    }
}
