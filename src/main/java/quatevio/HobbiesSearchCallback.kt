package quatevio

import com.orange.manao.domain.Hobby
import com.orange.manao.ui.feature.matching.search.MatchingSearchFragment

class HobbiesSearchCallback(private val fragment: MatchingSearchFragment) : Function1<Set<Hobby>, Unit> {
    override fun invoke(data: Set<Hobby>) {
        // Hobbies with a null label are dropped before the labels are updated.
        fragment.adapter.updateLabels(8, data.mapNotNull { it.label })
    }

}
