/*
 * Makes a new first name filter fragment on every get() and sets its view model factory before
 * handing it out.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchFirstNameFilterFragment
import javax.inject.Provider

class MatchingSearchFirstNameFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchFirstNameFilterFragment> {
    override fun get() = MatchingSearchFirstNameFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
