/*
 * Builds a new business sector filter fragment on each get(), giving it a view model factory read
 * from the provider at that moment.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchBusinessSectorFilterFragment
import javax.inject.Provider

class MatchingSearchBusinessSectorFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchBusinessSectorFilterFragment> {
    override fun get() = MatchingSearchBusinessSectorFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
