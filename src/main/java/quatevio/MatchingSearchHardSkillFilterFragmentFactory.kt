/*
 * Each get() builds a fresh hard skill filter fragment and sets its view model factory from the
 * provider before returning it.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchHardSkillFilterFragment
import javax.inject.Provider

class MatchingSearchHardSkillFilterFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingSearchHardSkillFilterFragment> {
    override fun get() = MatchingSearchHardSkillFilterFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
