package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment

/** The paging state of the follow list shows in the list's footer row. */
class FollowLoadingObserver(private val fragment: BaseProfileFollowFragment) : (DisplayState) -> Unit {
    override fun invoke(state: DisplayState) = fragment.subscriptionAdapter.setLoadState(state)
}
