/*
 * Builds a ProfileSubscriberFragment with the provided navigator as its constructor argument, then
 * assigns its viewModelFactory after construction.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriberFragment
import javax.inject.Provider

class ProfileSubscriberFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSubscriberFragment> {
    override fun get() = ProfileSubscriberFragment(navigator.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
