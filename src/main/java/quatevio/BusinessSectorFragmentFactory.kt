/*
 * Creates a BusinessSectorFragment through its no-argument constructor, then gives it the view
 * model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment
import javax.inject.Provider

class BusinessSectorFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<BusinessSectorFragment> {
    override fun get() = BusinessSectorFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
