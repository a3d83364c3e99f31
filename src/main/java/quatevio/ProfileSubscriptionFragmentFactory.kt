/*
 * Builds a ProfileSubscriptionFragment with the provided navigator as its constructor argument,
 * then assigns its viewModelFactory after construction.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionFragment
import javax.inject.Provider

class ProfileSubscriptionFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSubscriptionFragment> {
    override fun get() = ProfileSubscriptionFragment(navigator.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
