/*
 * Handles a swipe on a row of the chat history list by removing that row from the fragment's
 * adapter. When the fragment is not connected, the same item goes back at its old position and a
 * network error dialog is shown. getForegroundView hands the base callback the row's foreground
 * view.
 */
package quatevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatSwipeCallback(private val fragment: ChatListFragment) : SwipeCallbackBase() {

    override
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // The item is read before removal, because it is needed to restore the row when offline.
        val resend = fragment.adapterHistory.items[position]
        fragment.adapterHistory.removeItem(position)
        if (!fragment.connected) {
            fragment.adapterHistory.restoreItem(position, resend)
            showErrorDialog(
                ErrorDialogFragment::class.java, ErrorDialogFragment(
                    fragment.getString(R.string.state_error_description_network)
                ), fragment.parentFragmentManager
            )
        }
    }

    override
    fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View =
        (viewHolder as ChatListAdapter.ViewHolder).binding.viewForeground
}
