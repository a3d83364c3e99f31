/*
 * Shows a subscription row's follow button for a user, swapping it for a progress indicator while
 * a follow request is loading. The button's label and activated state follow the user's followed
 * flag.
 */
package quatevio

import android.view.View
import com.orange.quatevio.R
import com.orange.quatevio.domain.User
import com.orange.quatevio.databinding.ItemProfileSubscriptionBinding

class FollowViewHolder(val binding: ItemProfileSubscriptionBinding) : BaseViewHolder(binding) {

    fun updateFollowState(user: User, loading: Boolean) {
        if (loading) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not jump
            // while loading.
            binding.btnFollow.visibility = View.INVISIBLE
            binding.progressFollow.visibility = View.VISIBLE
        } else {
            binding.btnFollow.visibility = View.VISIBLE
            binding.progressFollow.visibility = View.INVISIBLE
        }
        // followed is nullable; null is treated like false, so the button offers to follow.
        binding.btnFollow.text = if (user.followed == true) {
            context.getString(R.string.profile_subscriptions_followed)
        } else {
            context.getString(R.string.profile_subscriptions_follow)
        }
        binding.btnFollow.isActivated = user.followed != true
    }
}
