/*
 * Creates a SettingsFragment on each get and sets its view-model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.settings.SettingsFragment
import javax.inject.Provider

class SettingsFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<SettingsFragment> {
    override fun get() = SettingsFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
