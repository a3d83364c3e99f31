/*
 * Builds a hard skill add fragment on each get with the config taken from its provider, then sets
 * the view model factory on it.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillAddFragment
import javax.inject.Provider

class ProfileHardSkillAddFragmentFactory(
    private val config: Provider<HardSkillProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileHardSkillAddFragment> {
    override fun get() = ProfileHardSkillAddFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
