/*
 * Creates a BioFragment through its empty constructor, then sets its view model factory from the
 * provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.bio.BioFragment
import javax.inject.Provider

class BioFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<BioFragment> {
    override fun get() = BioFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
