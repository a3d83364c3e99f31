/*
 * Backs the spoken-language filter of a matching search. The base fragment shows the selected
 * languages, their summary and search results from the shared view model. Typing searches with the
 * LANGUAGE filter, and picks, removals and clears edit viewModel.selectedSpokenLanguages.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import quatevio.AppScreen
import quatevio.MatchingSearchLanguageFilterFragmentArgs
import quatevio.Resource

class MatchingSearchLanguageFilterFragment : BaseMatchingSearchFilterFragment<SpokenLanguage>() {

    private val params: MatchingSearchLanguageFilterFragmentArgs by navArgs()
    override val diffCallback = SpokenLanguage.DIFF_CALLBACK
    override val hintResId = R.string.matching_multi_search_criteria_language_placeholder
    override val trackingParams = AppScreen.MATCHING_SEARCH_SPOKEN_LANGUAGE

    override val selectedLiveData: LiveData<Set<SpokenLanguage>> by lazy { viewModel.spokenLanguages }
    override val searchTextLiveData: LiveData<String> by lazy { viewModel.spokenLanguagesSummary }
    override val resultsLiveData: LiveData<Resource<List<SpokenLanguage>>> by lazy { viewModel.spokenLanguageResults }

    /**
     * Read from the navigation arguments on each access rather than stored.
     */
    override val transitionId: Int
        get() = params.criteriaId

    /**
     * The last argument is 2 here, between the 1 of the first-name and school filters and the 3 of
     * the hobby and hard-skill filters.
     */
    override fun onResultSelected(data: SpokenLanguage) =
        viewModel.replaceOrAppend(viewModel.selectedSpokenLanguages, data, 2)

    /**
     * Equal languages map to equal ids through hashCode, while distinct ones may collide.
     */
    override fun getItemId(data: SpokenLanguage) = data.hashCode()

    /**
     * A null label becomes an empty string.
     */
    override fun mapDataToString(data: SpokenLanguage): String =
        data.label.orEmpty()

    override fun onSearchQueryChanged(query: String) {
        viewModel.searchWithFilter(query, MatchingSearchFilter.LANGUAGE)
    }

    override fun clearSearch() = viewModel.clearSelection(viewModel.selectedSpokenLanguages)
    override fun deselectItem(data: SpokenLanguage) = viewModel.removeSelection(viewModel.selectedSpokenLanguages, data)
}
