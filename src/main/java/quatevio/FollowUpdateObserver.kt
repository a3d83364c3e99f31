package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment

/** A follow or unfollow from the list that failed. */
class FollowUpdateObserver(private val fragment: BaseProfileFollowFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = fragment.showTechnicalError(code, message)
}
