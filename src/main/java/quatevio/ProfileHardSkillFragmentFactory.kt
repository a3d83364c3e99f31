/*
 * Builds a ProfileHardSkillFragment from the provided HardSkillProfileConfig. It then assigns the
 * fragment's viewModelFactory, so that property is still unset while the constructor runs.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillFragment
import javax.inject.Provider

class ProfileHardSkillFragmentFactory(
    private val config: Provider<HardSkillProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileHardSkillFragment> {
    override fun get() = ProfileHardSkillFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
