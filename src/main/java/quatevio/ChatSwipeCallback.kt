package quatevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatSwipeCallback(private val fragment: ChatListFragment) : SwipeCallbackBase() {

    override
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.e()
        // The item is read before removal so it can be reinserted at the same position.
        val resend = fragment.chatListAdapter.c.f[position]
        fragment.chatListAdapter.removeItem(viewHolder.e())
        // While offline the swipe is undone and a network error dialog is shown; when online the
        // removal stays.
        if (!fragment.connected) {
            fragment.chatListAdapter.restoreItem(position, resend)
            UiHelpers.showErrorDialog(
                ErrorDialogFragment::class.java, ErrorDialogFragment(
                    fragment.getString(R.string.state_error_description_network)
                ), fragment.V()
            )
        }
    }

    override
    fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View =
        (viewHolder as ChatListAdapter.ItemViewHolder).binding.viewForeground
}
