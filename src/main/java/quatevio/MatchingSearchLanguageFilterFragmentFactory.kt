/*
 * Builds a new language filter fragment on each get(), assigning its view model factory from the
 * provider before returning it.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchLanguageFilterFragment
import javax.inject.Provider

class MatchingSearchLanguageFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchLanguageFilterFragment> {
    override fun get() = MatchingSearchLanguageFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
