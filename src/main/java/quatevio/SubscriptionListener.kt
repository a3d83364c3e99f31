package quatevio

import com.orange.quatevio.domain.User

/** Told which user of a subscription list was clicked, or whose follow button was. */
interface SubscriptionListener {
    fun onFollowClicked(user: User?)
    fun onClicked(user: User?)
}
