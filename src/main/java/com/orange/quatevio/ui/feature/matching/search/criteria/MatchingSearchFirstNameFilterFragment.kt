/*
 * Backs the first-name filter of a matching search. The base fragment shows the selected users and
 * search results from the shared view model. Typing runs a first-name search, and picking,
 * deselecting or clearing each edits viewModel.selectedMatchingSearchUsers.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.domain.MatchingSearchUser
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import quatevio.AppScreen
import quatevio.MatchingSearchFirstNameFilterFragmentArgs
import quatevio.Resource

class MatchingSearchFirstNameFilterFragment : BaseMatchingSearchFilterFragment<MatchingSearchUser>() {

    private val params: MatchingSearchFirstNameFilterFragmentArgs by navArgs()
    override val diffCallback = MatchingSearchUser.DIFF_CALLBACK
    override val hintResId = R.string.matching_multi_search_criteria_firstname_placeholder
    override val trackingParams = AppScreen.MATCHING_SEARCH_FIRST_NAME

    override val selectedLiveData: LiveData<Set<MatchingSearchUser>> by lazy { viewModel.matchingSearchUsers }
    override val searchTextLiveData: LiveData<String> by lazy { viewModel.matchingSearchUsersSummary }
    override val resultsLiveData: LiveData<Resource<List<MatchingSearchUser>>> by lazy { viewModel.matchingSearchUserResults }

    override val transitionId: Int
        get() = params.criteriaId

    /**
     * Passes 1 as the last argument, where the hobby and hard-skill filters pass 3 and the
     * language filter passes 2.
     */
    override fun onResultSelected(data: MatchingSearchUser) =
        viewModel.replaceOrAppend(viewModel.selectedMatchingSearchUsers, data, 1)

    /**
     * Ids come from hashCode, so two users with equal hash codes share an id.
     */
    override fun getItemId(data: MatchingSearchUser) = data.hashCode()

    /**
     * firstName goes through unchanged, with no orEmpty fallback like the one the label-based
     * filters use.
     */
    override fun mapDataToString(data: MatchingSearchUser): String = data.firstName
    override fun onSearchQueryChanged(query: String) {
        viewModel.searchWithFilter(query, filterBy = MatchingSearchFilter.FIRST_NAME)
    }

    override fun clearSearch() = viewModel.clearSelection(viewModel.selectedMatchingSearchUsers)
    override fun deselectItem(data: MatchingSearchUser) = viewModel.removeSelection(viewModel.selectedMatchingSearchUsers, data)
}
