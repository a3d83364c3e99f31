/*
 * Builds a new ProfileHobbyFragment around the provided HobbyProfileConfig, then sets its
 * viewModelFactory once construction is done.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyFragment
import javax.inject.Provider

class ProfileHobbyFragmentFactory(
    private val config: Provider<HobbyProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileHobbyFragment> {
    override fun get() = ProfileHobbyFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
