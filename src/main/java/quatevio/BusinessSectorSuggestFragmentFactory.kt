/*
 * Creates a BusinessSectorSuggestFragment through its no-argument constructor, then sets its view
 * model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.businesssector.suggest.BusinessSectorSuggestFragment
import javax.inject.Provider

class BusinessSectorSuggestFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<BusinessSectorSuggestFragment> {
    override fun get() = BusinessSectorSuggestFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
