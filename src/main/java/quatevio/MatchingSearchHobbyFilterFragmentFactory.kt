/*
 * Creates a new hobby filter fragment on each get() and sets its view model factory before
 * returning it.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchHobbyFilterFragment
import javax.inject.Provider

class MatchingSearchHobbyFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchHobbyFilterFragment> {
    override fun get() = MatchingSearchHobbyFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
