/*
 * Returns a new matching search fragment on each get(), with its view model factory already set
 * from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment
import javax.inject.Provider

class MatchingSearchFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchFragment> {
    override fun get() = MatchingSearchFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
