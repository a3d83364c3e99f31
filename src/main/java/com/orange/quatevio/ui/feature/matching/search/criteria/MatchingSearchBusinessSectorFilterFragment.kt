/*
 * Presents business sectors as a predefined filter for one matching-search criterion. The base
 * fragment shows the selected sectors and results from the view model, and initContent fetches
 * sectors for the current searchQuery on the IO dispatcher.
 */
package com.orange.quatevio.ui.feature.matching.search.criteria

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.orange.quatevio.R
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterPredefinedFragment
import kotlinx.coroutines.launch
import quatevio.AppScreen
import quatevio.MatchingSearchBusinessSectorFilterFragmentArgs

class MatchingSearchBusinessSectorFilterFragment : BaseMatchingSearchFilterPredefinedFragment<BusinessSector>() {

    private val params: MatchingSearchBusinessSectorFilterFragmentArgs by navArgs()
    override val criteriaId get() = params.criteriaId
    override val diffCallback = BusinessSector.DIFF_CALLBACK
    override val placeholderRes = R.string.matching_multi_search_business_sector_placeholder
    override val filterType = AppScreen.MATCHING_SEARCH_BUSINESS_SECTOR
    /**
     * lazy delays reading viewModel until first use.
     */
    override val selectedLiveData by lazy { viewModel.businessSectors }
    override val resultsLiveData by lazy { viewModel.businessSectorResults }

    /**
     * Matches by id only, so a sector counts as selected even if its other fields differ.
     */
    override fun isSelectedItem(selection: Set<BusinessSector>, data: BusinessSector) = selection.any { it.id == data.id }

    override fun initContent() {
        val viewModel = viewModel
        // Only start loading when no load is already running
        val job = viewModel.jobs["BUSINESS_SECTOR_JOB"]
        if (job == null || !job.isActive) {
            // Storing the job under its key lets later calls skip while it runs, and a finished or
            // cancelled job gets replaced.
            viewModel.jobs["BUSINESS_SECTOR_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                viewModel.fetchBusinessSectors(searchQuery)
            }
        }
    }
}
