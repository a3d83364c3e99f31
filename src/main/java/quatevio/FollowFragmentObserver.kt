/*
 * Submits each new paged user list to the fragment's subscription adapter. Once the list is
 * committed, it fully refreshes the adapter while keeping the recycler's layout state.
 */
package quatevio

import androidx.paging.PagedList
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment

/**
 * Submits a new list to the fragment's adapter.
 */
class FollowFragmentObserver(@JvmField val fragment: BaseProfileFollowFragment) :
    (PagedList<User>) -> Unit {
    override fun invoke(list: PagedList<User>) {
        val adapter = fragment.subscriptionAdapter
        adapter.submitList(list) {
            // Layout manager state is saved before the full refresh and restored afterwards, so
            // the scroll position survives it; without a layout manager nothing is saved or
            // restored.
            val listState = fragment.binding.recyclerView.layoutManager?.onSaveInstanceState()
            fragment.subscriptionAdapter.notifyDataSetChanged()
            val orientationHelper = fragment.binding.recyclerView.layoutManager
            if (orientationHelper != null) {
                orientationHelper.onRestoreInstanceState(listState)
            }
        }
    }
}
