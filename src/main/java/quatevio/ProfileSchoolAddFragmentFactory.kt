/*
 * Builds a ProfileSchoolAddFragment from the provided SchoolProfileConfig and assigns its
 * viewModelFactory only after the constructor has returned.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolAddFragment
import javax.inject.Provider

class ProfileSchoolAddFragmentFactory(
    private val config: Provider<SchoolProfileConfig>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileSchoolAddFragment> {
    override fun get() = ProfileSchoolAddFragment(config.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
