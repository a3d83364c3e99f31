/*
 * Returns a newly created school filter fragment on each get(), with its view model factory set
 * from the provider beforehand.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchSchoolFilterFragment
import javax.inject.Provider

class MatchingSearchSchoolFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchSchoolFilterFragment> {
    override fun get() = MatchingSearchSchoolFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
