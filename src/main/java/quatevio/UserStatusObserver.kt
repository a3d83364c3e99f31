/*
 * Maps each paging DisplayState of a profile follow list to one of four screen states, trying the
 * branches in order.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment
import com.orange.quatevio.widget.StateView

/** The first page's state: loading, the technical error, the empty state, or the list. */
class UserStatusObserver(private val fragment: BaseProfileFollowFragment) : (DisplayState) -> Unit {
    override fun invoke(state: DisplayState) {
        val layout = fragment.binding.root
        when {
            // The spinner shows only while the list is empty. With 3 items loaded, a LOADING state
            // falls through to showContent, which keeps the list on screen while the next page
            // loads.
            state.status == DisplayStatus.LOADING && fragment.subscriptionAdapter.getItems().isEmpty() -> layout.showLoading()
            // A failure shows the technical error even over loaded items, and a missing code is
            // passed as -1.
            state.status == DisplayStatus.FAILED -> fragment.showTechnicalError(state.code ?: -1, state.error?.message)
            fragment.subscriptionAdapter.getItems().isEmpty() && state.status == DisplayStatus.NO_MORE ->
                layout.showEmpty { fragment.setupEmptyState(this as StateView) }
            else -> layout.showContent()
        }
    }
}
