/*
 * Handles a snackbar closing on the chat list: for any event other than 1, it may delete the
 * fragment's pending conversation through the view model and then clear it.
 */
package quatevio

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatSnackbarCallback(private val owner: ChatListFragment.SnackbarHandler) : Snackbar.Callback() {

    override fun onDismissed(snackbar: Snackbar?, event: Int) {
        when (event) {
            // 1 is the value of Snackbar.Callback.DISMISS_EVENT_ACTION, the dismissal caused by
            // tapping the snackbar's action.
            1 -> {
                // event 1 leaves the pending conversation untouched
            }
            else -> {
                // The first such dismissal only sets initialized, so it deletes nothing; later
                // ones delete only when both a pending hash and a user chat id exist, otherwise
                // the pending conversation stays.
                if (owner.fragment.initialized) {
                    owner.fragment.pendingConversation?.hash?.let { hash ->
                        owner.fragment.user?.chatId?.let { userId ->
                            owner.fragment.viewModel.deleteTalk(hash, userId)
                            owner.fragment.pendingConversation = null
                        }
                    }
                }
                owner.fragment.initialized = true
            }
        }
    }
}
