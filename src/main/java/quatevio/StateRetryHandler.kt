/*
 * Click handler that sets the clicked StateView's button to the stored state type, with an action
 * that unblocks the user.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.widget.StateView

class StateRetryHandler(
    private val fragment: ChatMessagesFragment,
    private val stateType: Int
) : (View) -> Unit {
    /**
     * Any view other than a StateView fails the cast.
     */
    override fun invoke(v: View) {
        (v as StateView).configureButton(
            displayContent = stateType,
            block = { fragment.unblockUser() }
        )
    }
}
