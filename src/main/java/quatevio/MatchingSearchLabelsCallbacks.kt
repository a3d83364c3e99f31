/*
 * Pushes the labels of selected business sectors and hard skills into the search fragment's
 * adapter, under row ids 4 and 2. Null labels are dropped, and an id with no matching row changes
 * nothing.
 */
package quatevio

import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment

class BusinessSectorLabelsCallback(private val fragment: MatchingSearchFragment) : (Set<BusinessSector>) -> Unit {
    override fun invoke(data: Set<BusinessSector>) = fragment.adapter.updateLabels(4, data.mapNotNull { it.label })
}

class HardSkillLabelsCallback(private val fragment: MatchingSearchFragment) : (Set<HardSkill>) -> Unit {
    override fun invoke(data: Set<HardSkill>) = fragment.adapter.updateLabels(2, data.mapNotNull { it.label })
}
