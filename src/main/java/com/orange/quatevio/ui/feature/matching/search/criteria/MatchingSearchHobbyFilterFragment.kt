/*
 * Backs the hobby filter of a matching search. The base fragment shows the selected hobbies, their
 * summary and search results from the shared view model. Typing searches with the HOBBY filter,
 * and picks, removals and clears edit viewModel.selectedHobbies.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import quatevio.AppScreen
import quatevio.MatchingSearchHobbyFilterFragmentArgs
import quatevio.Resource

class MatchingSearchHobbyFilterFragment : BaseMatchingSearchFilterFragment<Hobby>() {

    private val params: MatchingSearchHobbyFilterFragmentArgs by navArgs()
    override val diffCallback = Hobby.DIFF_CALLBACK
    override val hintResId = R.string.matching_multi_search_criteria_hobby_placeholder
    override val trackingParams = AppScreen.MATCHING_SEARCH_HOBBY

    override val selectedLiveData: LiveData<Set<Hobby>> by lazy { viewModel.hobbies }
    override val searchTextLiveData: LiveData<String> by lazy { viewModel.hobbiesSummary }
    override val resultsLiveData: LiveData<Resource<List<Hobby>>> by lazy { viewModel.hobbyResults }

    override val transitionId: Int
        get() = params.criteriaId

    /**
     * Uses the same last argument, 3, as the hard-skill filter.
     */
    override fun onResultSelected(data: Hobby) =
        viewModel.replaceOrAppend(viewModel.selectedHobbies, data, 3)

    /**
     * The id comes from hashCode, so equal hobbies always get equal ids, while unequal ones may
     * still collide.
     */
    override fun getItemId(data: Hobby) = data.hashCode()

    /**
     * orEmpty turns a missing label into an empty string, so the list never gets null text.
     */
    override fun mapDataToString(data: Hobby): String =
        data.label.orEmpty()

    override fun onSearchQueryChanged(query: String) {
        viewModel.searchWithFilter(query, MatchingSearchFilter.HOBBY)
    }

    override fun clearSearch() = viewModel.clearSelection(viewModel.selectedHobbies)
    override fun deselectItem(data: Hobby) = viewModel.removeSelection(viewModel.selectedHobbies, data)
}
