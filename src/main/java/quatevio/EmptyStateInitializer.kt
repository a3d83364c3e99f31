/*
 * Fills a view with the empty chat list's image, title, description and button. The view must be a
 * StateView. The button navigates from the chat list fragment to the matching screen.
 */
package quatevio

import android.view.View
import androidx.navigation.fragment.findNavController
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import com.orange.quatevio.widget.StateView

class EmptyStateInitializer(
    private val chatListFragment: ChatListFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A view of any other type throws ClassCastException here.
        val stateView = view as StateView
        stateView.setImage(R.drawable.img_mascot_conversation)
        stateView.setTitle(R.string.chat_empty_title)
        stateView.setDescription(R.string.chat_empty_description)
        stateView.configureButton(
            buttonText = R.string.chat_empty_lets_go,
            block = { chatListFragment.findNavController().navigate(R.id.matchingFragment) }
        )
    }
}
