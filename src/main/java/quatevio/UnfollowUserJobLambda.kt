/*
 * Unfollow action for a row in a follow list: it first refreshes the row with a follow payload,
 * then starts an unfollow job in the fragment's view model, keyed by the user's uuid.
 */
package quatevio

import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment

class UnfollowUserJobLambda(private val adapterItem: BaseProfileFollowFragment.FollowItem, private val position: Int, private val user: User) : () -> Unit {
    override fun invoke() {
        // Passing a payload lets the adapter do a partial rebind of that single row.
        adapterItem.fragment.subscriptionAdapter.notifyItemRangeChanged(position, 1, "PAYLOAD_FOLLOW" to true)
        val viewModel = adapterItem.fragment.viewModel
        val uuid = user.uuid
        // starts a new request unless one for this user is still running
        val key = "PUT_UNFOLLOW_USER_%s_JOB".format(uuid)
        val job = viewModel.jobs[key]
        // A job that has finished or been cancelled counts as inactive and is replaced.
        if (job == null || !job.isActive) {
            viewModel.jobs[key] = viewModel.launchFollowJob(uuid, position, false)
        }
    }
}
