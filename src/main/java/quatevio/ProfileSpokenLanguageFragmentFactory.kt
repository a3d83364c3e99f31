/*
 * Builds a new ProfileSpokenLanguageFragment around the provided SpokenLanguageConfig, then sets
 * its viewModelFactory once construction is done.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageFragment
import javax.inject.Provider

class ProfileSpokenLanguageFragmentFactory(
    private val config: Provider<SpokenLanguageConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSpokenLanguageFragment> {
    override fun get() = ProfileSpokenLanguageFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
