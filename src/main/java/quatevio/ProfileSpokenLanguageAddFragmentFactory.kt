/*
 * Builds a ProfileSpokenLanguageAddFragment from the provided SpokenLanguageConfig and sets its
 * viewModelFactory only after the constructor has returned.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageAddFragment
import javax.inject.Provider

class ProfileSpokenLanguageAddFragmentFactory(
    private val config: Provider<SpokenLanguageConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSpokenLanguageAddFragment> {
    override fun get() = ProfileSpokenLanguageAddFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
