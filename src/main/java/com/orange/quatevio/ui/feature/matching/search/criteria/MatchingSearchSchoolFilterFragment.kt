/*
 * Backs the school filter of a matching search. The base fragment shows the selected schools,
 * their summary and search results from the shared view model. Typing searches with the SCHOOL
 * filter, and picks, removals and clears edit viewModel.selectedSchools.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.domain.School
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import quatevio.AppScreen
import quatevio.MatchingSearchSchoolFilterFragmentArgs
import quatevio.Resource

class MatchingSearchSchoolFilterFragment : BaseMatchingSearchFilterFragment<School>() {

    private val params: MatchingSearchSchoolFilterFragmentArgs by navArgs()
    override val diffCallback = School.DIFF_CALLBACK
    override val hintResId = R.string.matching_multi_search_criteria_school_placeholder
    override val trackingParams = AppScreen.MATCHING_SEARCH_SCHOOL

    /**
     * Lazy, so viewModel is not touched until the base fragment first reads these.
     */
    override val selectedLiveData: LiveData<Set<School>> by lazy { viewModel.schools }
    override val searchTextLiveData: LiveData<String> by lazy { viewModel.schoolsSummary }
    override val resultsLiveData: LiveData<Resource<List<School>>> by lazy { viewModel.schoolResults }

    override val transitionId: Int
        get() = params.criteriaId

    /**
     * Passes 1 as the last argument, as the first-name filter does.
     */
    override fun onResultSelected(data: School) =
        viewModel.replaceOrAppend(viewModel.selectedSchools, data, 1)

    /**
     * Ids derive from hashCode, so schools whose hash codes collide share one id.
     */
    override fun getItemId(data: School) = data.hashCode()

    /**
     * Schools without a label show an empty string.
     */
    override fun mapDataToString(data: School): String =
        data.label.orEmpty()

    override fun onSearchQueryChanged(query: String) {
        viewModel.searchWithFilter(query, MatchingSearchFilter.SCHOOL)
    }

    override fun clearSearch() = viewModel.clearSelection(viewModel.selectedSchools)
    override fun deselectItem(data: School) = viewModel.removeSelection(viewModel.selectedSchools, data)
}
