/*
 * Builds a ProfileStyleFragment with the provided LocalVaultWrapper2 as its only constructor
 * argument, then sets its viewModelFactory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment
import javax.inject.Provider

class ProfileStyleFragmentFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileStyleFragment> {
    override fun get() = ProfileStyleFragment(vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
