/*
 * Builds a new ProfileSchoolFragment around the provided SchoolProfileConfig, then sets its
 * viewModelFactory once construction is done.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolFragment
import javax.inject.Provider

class ProfileSchoolFragmentFactory(
    private val config: Provider<SchoolProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSchoolFragment> {
    override fun get() = ProfileSchoolFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
