/*
 * Shows the six search criteria as panels in a RecyclerView; each panel navigates to its own
 * criterion screen with a shared-element transition. Selections live in the activity-scoped
 * MatchingSearchViewModel. On the first view creation, the MatchingSearch from the nav args is
 * copied into the view model's selection lists, and dirty is then reset. The options menu
 * subscribes to search request events, which launch LaunchSearchAction, and posts filter requests.
 * The clear item resets every selection, and the see-results button posts a search request.
 */
package com.orange.quatevio.ui.feature.matching.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.BusinessSectorLabelsCallback
import quatevio.BusinessSectorSearchAction
import quatevio.FirstnameSearchAction
import com.orange.quatevio.databinding.FragmentMatchingSearchBinding
import quatevio.HardSkillLabelsCallback
import quatevio.HobbiesSearchCallback
import quatevio.ItemDecorationDivider
import quatevio.LaunchSearchAction
import quatevio.MatchingSearchAdapter
import quatevio.MatchingSearchArgs
import quatevio.MatchingSearchCriteria
import quatevio.MatchingSearchUsersAction
import quatevio.MatchingSearchViewModel
import quatevio.SchoolLabelsCallback
import quatevio.SchoolSearchAction
import quatevio.SearchToHobbyCriteriaAction
import quatevio.SkillSearchAction
import quatevio.SpokenLanguageLabelsCallback
import quatevio.SpokenLanguageSearchAction
import quatevio.autoCleared
import quatevio.inflateLayout
import quatevio.observe
import quatevio.setItemDecoration
import com.google.android.material.transition.MaterialElevationScale
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import quatevio.MatchingSearchCriteriaViewHolder
import quatevio.tint
import quatevio.viewBinding

class MatchingSearchFragment : InjectingBaseFragment() {

    private val viewModel: MatchingSearchViewModel by activityViewModels { viewModelFactory }
    /**
     * Reassigned in every onViewCreated, so each new view gets a fresh adapter.
     */
    private var adapterCriteria by autoCleared<MatchingSearchAdapter>()

    // The criteria's label callbacks write the chosen labels into this adapter
    val adapter: MatchingSearchAdapter get() = adapterCriteria

    /**
     * Built from the bundle that the activity passed to setGraph under "matchingSearch".
     */
    private val navArgs: MatchingSearchArgs by navArgs()
    private val binding: FragmentMatchingSearchBinding by viewBinding(FragmentMatchingSearchBinding::bind)

    /**
     * Assigned in onCreateOptionsMenu; onPrepareOptionsMenu relies on that having run first.
     */
    private lateinit var menuItemClear: MenuItem

    /**
     * Ids are 1, 2, 4, 8, 16 and 32. Each one needs a branch in criteriaDirection, or a click on
     * its panel throws.
     */
    private val criteriaPanels = listOf(
        MatchingSearchCriteria(1, R.drawable.ic_person, R.string.matching_multi_search_panel_firstname),
        MatchingSearchCriteria(2, R.drawable.ic_cogs, R.string.matching_multi_search_panel_skill),
        MatchingSearchCriteria(4, R.drawable.ic_helmet , R.string.matching_multi_search_panel_business_sector),
        MatchingSearchCriteria(8, R.drawable.ic_gamepad , R.string.matching_multi_search_panel_hobby),
        MatchingSearchCriteria(16, R.drawable.ic_student , R.string.matching_multi_search_panel_school),
        MatchingSearchCriteria(32, R.drawable.ic_bubble_language , R.string.matching_multi_search_panel_language),
    )

    private val criteriaCallback = object : MatchingSearchAdapter.Callback {
        override fun onClick(holder: MatchingSearchCriteriaViewHolder) {
            val item = adapterCriteria.currentList[holder.bindingAdapterPosition]
            val (directions, _) = criteriaDirection(item.id)
            AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_SEARCH_CRITERIA)
            // The name is unique per criterion, so only the clicked row is matched as the shared
            // element.
            val transitionName = "shared_element_matching_search_item_${item.id}"
            holder.itemView.transitionName = transitionName
            findNavController().navigate(directions, FragmentNavigatorExtras(holder.itemView to transitionName))
        }
    }
    /**
     * Survives view recreation within this fragment instance, so returning from a criterion screen
     * does not seed the selections again.
     */
    private var initialCriteriaLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and the search-event observer in it are never
        // reached.
        setHasOptionsMenu(true)
        // A restored fragment shares the activity-scoped view model, which already holds the criteria.
        initialCriteriaLoaded = initialCriteriaLoaded || savedInstanceState != null

        // Set transitions.
        exitTransition = MaterialElevationScale(false).apply {
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.fragment_matching_search)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.matching_search_toolbar, menu)
        menuItemClear = menu.findItem(R.id.action_clear)

        // Each event is split into a query object plus six criteria lists, which are handed to
        // LaunchSearchAction.
        observe(viewModel.searchRequestEvents) { (q, businessSectors, users, hardSkills, hobbies, spokenLanguages, schools) ->
            q.handle("", LaunchSearchAction(
                this@MatchingSearchFragment,
                businessSectors,
                users,
                hardSkills,
                hobbies,
                spokenLanguages,
                schools
            ))
        }

        // Posted once the menu exists; the clear action posts it again.
        viewModel.filterRequests.setEvent(Unit)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Re-tints the clear item every time the menu is prepared.
        menuItemClear.tint(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapterCriteria = MatchingSearchAdapter(criteriaCallback)

        with(adapterCriteria) {
            binding.recyclerCriteria.also {
                it.adapter = this
                it.layoutManager = LinearLayoutManager(it.context)
                it.setItemDecoration(ItemDecorationDivider(it.context, LinearLayout.VERTICAL, 16, 16))
            }
        }

        // Set initial criteria.
        if (navArgs.matchingSearch != null && !initialCriteriaLoaded) {
            // Set before seeding, so any later onViewCreated skips this block.
            initialCriteriaLoaded = true
            viewModel.run {
                val matchingSearch = requireNotNull(navArgs.matchingSearch)
                // Null lists are skipped and null entries dropped; the remaining items are merged
                // one by one with replaceOrAppend.
                matchingSearch.businessSectors?.filterNotNull()?.forEach { replaceOrAppend(selectedBusinessSectors, it, 1) }
                matchingSearch.hardSkills?.filterNotNull()?.forEach { replaceOrAppend(selectedHardSkills, it, 3) }
                matchingSearch.hobbies?.filterNotNull()?.forEach { replaceOrAppend(selectedHobbies, it, 3) }
                matchingSearch.users?.filterNotNull()?.forEach { replaceOrAppend(selectedMatchingSearchUsers, it, 1) }
                matchingSearch.spokenLanguages?.filterNotNull()?.forEach { replaceOrAppend(selectedSpokenLanguages, it, 2) }
                matchingSearch.schools?.filterNotNull()?.forEach { replaceOrAppend(selectedSchools, it, 1) }
                // Seeded values do not count as user changes, so back without edits finishes
                // without the abort dialog.
                dirty = false
            }
        }

        binding.btnSeeResults.setOnClickListener {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_SEARCH_RESULTS)
            // Only posts an event; the search itself is launched from the searchRequestEvents
            // observer.
            viewModel.searchRequests.setEvent(Unit)
        }

        // Add categories items.
        with(criteriaPanels) {
            // Always the same six panels; the label callbacks below fill in the chosen values.
            adapterCriteria.submitList(this)
        }

        // Observe selected criteria.
        observe(viewModel.businessSectors, BusinessSectorLabelsCallback(this))
        // Each criteria stream is observed with a callback that holds this fragment, which lets it
        // reach the adapter.
        observe(viewModel.matchingSearchUsers, MatchingSearchUsersAction(this))
        observe(viewModel.hardSkills, HardSkillLabelsCallback(this))
        observe(viewModel.hobbies, HobbiesSearchCallback(this))
        observe(viewModel.schools, SchoolLabelsCallback(this))
        observe(viewModel.spokenLanguages, SpokenLanguageLabelsCallback(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                // Selections are cleared before the filter request, so that request sees empty
                // criteria.
                viewModel.clearAllSelections()
                viewModel.filterRequests.setEvent(Unit)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Maps a criteria id to its search action and its key.
    fun criteriaDirection(criteriaId: Int): Pair<NavDirections, String> {
        // onClick uses only the directions and ignores the key. For example, id 8 gives
        // SearchToHobbyCriteriaAction(8) with "hobby"; an id outside the six panels throws
        // IllegalArgumentException.
        return when (criteriaId) {
            1 -> Pair(FirstnameSearchAction(criteriaId), "firstname")
            2 -> Pair(SkillSearchAction(criteriaId), "skill")
            4 -> Pair(BusinessSectorSearchAction(criteriaId), "business_sector")
            8 -> Pair(SearchToHobbyCriteriaAction(criteriaId), "hobby")
            16 -> Pair(SchoolSearchAction(criteriaId), "school")
            32 -> Pair(SpokenLanguageSearchAction(criteriaId), "spoken_language")
            else -> throw IllegalArgumentException("Criteria direction do not found with id:$criteriaId")
        }
    }

    companion object {
        /**
         * Exposes the same adapter as the adapter property through a static method for Java
         * callers.
         */
        @JvmStatic
        fun adapterOf(fragment: MatchingSearchFragment) = fragment.adapterCriteria
    }
}
