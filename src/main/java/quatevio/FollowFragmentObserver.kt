package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment

/**
 * Submits a new list to the fragment's adapter.
 */
class FollowFragmentObserver(@JvmField val fragment: BaseProfileFollowFragment) :
    (ListSnapshot) -> Unit {
    /**
     * Each emitted snapshot replaces the adapter's whole list through its differ.
     */
    override fun invoke(list: ListSnapshot) {
        val adapter = BaseProfileFollowFragment.adapterOf(fragment)
        adapter.differ.submitList(list, SubmitCallback(10, this))
    }
}
