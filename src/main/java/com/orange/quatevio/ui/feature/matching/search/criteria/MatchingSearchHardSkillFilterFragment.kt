/*
 * Backs the hard-skill filter of a matching search. Selected skills, a summary text and search
 * results come from the shared view model. Typing searches with the HARD_SKILL filter, and
 * selection changes go to viewModel.selectedHardSkills.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import quatevio.AppScreen
import quatevio.MatchingSearchHardSkillFilterFragmentArgs
import quatevio.Resource

class MatchingSearchHardSkillFilterFragment : BaseMatchingSearchFilterFragment<HardSkill>() {

    private val params: MatchingSearchHardSkillFilterFragmentArgs by navArgs()
    override val diffCallback = HardSkill.DIFF_CALLBACK
    override val hintResId = R.string.matching_multi_search_criteria_skill_placeholder
    override val trackingParams = AppScreen.MATCHING_SEARCH_HARD_SKILL

    /**
     * lazy delays each viewModel read until the base fragment first observes the LiveData.
     */
    override val selectedLiveData: LiveData<Set<HardSkill>> by lazy { viewModel.hardSkills }
    override val searchTextLiveData: LiveData<String> by lazy { viewModel.hardSkillsSummary }
    override val resultsLiveData: LiveData<Resource<List<HardSkill>>> by lazy { viewModel.hardSkillResults }

    override val transitionId: Int
        get() = params.criteriaId

    /**
     * Passes 3 as the last argument here, while the first-name and school filters pass 1.
     */
    override fun onResultSelected(data: HardSkill) =
        viewModel.replaceOrAppend(viewModel.selectedHardSkills, data, 3)

    /**
     * Item ids are hash codes, so skills whose hash codes collide share an id.
     */
    override fun getItemId(data: HardSkill) = data.hashCode()

    /**
     * A null label is shown as an empty string.
     */
    override fun mapDataToString(data: HardSkill): String =
        data.label.orEmpty()

    override fun onSearchQueryChanged(query: String) {
        viewModel.searchWithFilter(query, MatchingSearchFilter.HARD_SKILL)
    }

    override fun clearSearch() = viewModel.clearSelection(viewModel.selectedHardSkills)
    override fun deselectItem(data: HardSkill) = viewModel.removeSelection(viewModel.selectedHardSkills, data)
}
