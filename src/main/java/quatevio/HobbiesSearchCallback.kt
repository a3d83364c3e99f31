/*
 * Takes a set of hobbies and drops those with a null label. It passes the remaining labels to the
 * search adapter's updateLabels under the fixed index 8.
 */
package quatevio

import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment

class HobbiesSearchCallback(private val fragment: MatchingSearchFragment) : Function1<Set<Hobby>, Unit> {
    override fun invoke(data: Set<Hobby>) {
        fragment.adapter.updateLabels(8, data.mapNotNull { it.label })
    }

}
