/*
 * Builds a ProfileInfoFragment with the navigator and the LocalVaultWrapper2 as constructor
 * arguments, in that order. It then sets the fragment's viewModelFactory after construction.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import javax.inject.Provider

class ProfileInfoFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileInfoFragment> {
    override fun get() = ProfileInfoFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
