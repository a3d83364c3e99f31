/*
 * Builds a ProfileHobbyAddFragment from the provided HobbyProfileConfig and assigns its
 * viewModelFactory only after the constructor returns.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyAddFragment
import javax.inject.Provider

class ProfileHobbyAddFragmentFactory(
    private val config: Provider<HobbyProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileHobbyAddFragment> {
    override fun get() = ProfileHobbyAddFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
