/*
 * Creates an AboutFragment with a vault from its provider, then sets the fragment's view model
 * factory after construction.
 */
package quatevio

import com.orange.quatevio.ui.feature.about.AboutFragment
import javax.inject.Provider

class AboutFragmentFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<AboutFragment> {
    override fun get() = AboutFragment(vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
