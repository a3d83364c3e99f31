/*
 * A searchable, single-choice list of selectable items, where the chosen item goes into the
 * activity-scoped view model's selectedBusinessSectors. Subclasses supply the live data, diff
 * callback, hint, screen and the abstract initContent. Each text change stores searchQuery and
 * calls initContent again, and resultsLiveData then drives the loading, error, empty or content
 * states. Picking an item replaces the selection, hides the keyboard and goes back. The validate
 * button and the clear menu item act on that same view-model set. onCreateOptionsMenu must assign
 * menuItemClear before onPrepareOptionsMenu reads it.
 */
package com.orange.quatevio.ui.feature.matching.search.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Selectable
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.widget.StateView
import com.google.android.material.transition.MaterialContainerTransform
import com.orange.quatevio.databinding.FragmentMatchingSearchFilterPredefinedBinding
import quatevio.ItemDecorationDivider
import quatevio.MatchingSearchFilterPredefinedAdapter
import quatevio.MatchingSearchViewModel
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.Resource
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import quatevio.SelectionListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.hideKeyboard
import quatevio.tint
import quatevio.inflateLayout
import quatevio.observe
import quatevio.observeResult
import quatevio.resolveColor
import quatevio.handleError
import quatevio.viewBinding

abstract class BaseMatchingSearchFilterPredefinedFragment<T: Selectable> : InjectingBaseFragment() {

    /**
     * The view model belongs to the search activity, so the chosen sectors outlive this screen
     * and the search screen that opened it can read them (the nav host has no parent fragment).
     */
    protected val viewModel: MatchingSearchViewModel by activityViewModels(factoryProducer = { viewModelFactory })

    /**
     * Handed to the adapter so list updates are diffed per item.
     */
    abstract val diffCallback: DiffUtil.ItemCallback<T>
    abstract val placeholderRes: Int
    /**
     * Put into the root's transition name so it pairs with the matching element on the opening
     * screen.
     */
    abstract val criteriaId: Int
    abstract val filterType: AppScreen
    /**
     * Only drives whether the clear menu item is enabled.
     */
    abstract val selectedLiveData: LiveData<Set<T>>
    /** The items, and whether the list goes back to its top when they show. */
    abstract val resultsLiveData: LiveData<Resource<Pair<List<T>?, Boolean>>>

    /**
     * Assigned in onViewCreated. showResults reads it when results arrive.
     */
    private var searchAdapter: MatchingSearchFilterPredefinedAdapter<T> by autoCleared()
    private val binding by viewBinding(FragmentMatchingSearchFilterPredefinedBinding::bind)
    /**
     * Keeps a single choice: the previous sectors are cleared before the new one is added with a
     * third argument of 1. Then the screen closes, so there is no separate confirm step.
     */
    private val selectionListener = object : SelectionListener<T> {
        override fun onItemSelected(item: T) {
            // The item is cast to BusinessSector whatever T the subclass uses.
            val sector = item as BusinessSector
            viewModel.clearSelection(viewModel.selectedBusinessSectors)
            viewModel.replaceOrAppend(viewModel.selectedBusinessSectors, sector, 1)
            binding.inputEditSearch.clearFocus()
            binding.inputEditSearch.hideKeyboard()
            activity?.onBackPressed()
        }
    }
    /**
     * Written before each initContent call so the subclass can read the current query.
     */
    protected var searchQuery: String = ""
    private var selectedItems: Set<T> = emptySet()

    /**
     * Set in onCreateOptionsMenu. onPrepareOptionsMenu tints it, so it needs that earlier call.
     */
    private lateinit var menuItemClear: MenuItem
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, filterType)

        // Enter and reenter use identically configured transforms.
        sharedElementEnterTransition = createTransition()
        reenterTransition = createTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.matching_search_toolbar, menu)

        menuItemClear = menu.findItem(R.id.action_clear)

        // The observer is added each time the menu is created and toggles the item as the
        // selection empties or fills.
        observe(selectedLiveData) {
            menuItemClear.isEnabled = it.isNotEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflateLayout(R.layout.fragment_matching_search_filter_predefined)
    }

    /**
     * Calls requireActivity, so it only works once the fragment is attached, as it is by onCreate.
     */
    private fun createTransition() = MaterialContainerTransform().apply {
        drawingViewId = R.id.nav_host_fragment
        val surfaceColor = requireActivity().findViewById<View>(android.R.id.content)!!.resolveColor(R.attr.colorSurface)
        // All three colors are the same surface color, so the container keeps one color through
        // the morph.
        containerColor = surfaceColor
        startContainerColor = surfaceColor
        endContainerColor = surfaceColor
        // Takes its length from the platform's long animation time.
        duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        interpolator = FastOutSlowInInterpolator()
        fadeMode = 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                //on reset la selection pour tous les items
                viewModel.clearSelection(viewModel.selectedBusinessSectors)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItemClear.tint(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, a criteriaId of 3 gives "shared_element_matching_search_item_3".
        binding.root.transitionName = "shared_element_matching_search_item_$criteriaId"
        binding.inputEditSearch.hint = getString(placeholderRes)
        binding.inputEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                searchQuery = s?.toString().orEmpty()
                initContent()
            }
        })
        // Rows show the sector label that mapDataToString returns.
        searchAdapter = MatchingSearchFilterPredefinedAdapter(selectionListener, diffCallback) { mapDataToString(it) }
        binding.recyclerSelections.adapter = searchAdapter
        binding.recyclerSelections.layoutManager = LinearLayoutManager(binding.recyclerSelections.context)

        binding.recyclerSelections.setItemDecoration(ItemDecorationDivider(binding.recyclerSelections.context, 1, 16, 16))

        // Only closes the screen, because the selection already lives in the view model.
        binding.btnValidate.setOnClickListener {
            hideKeyboard()
            activity?.onBackPressed()
        }

        // The first load starts before the results observer is registered.
        initContent()
        observeResult(
            resultsLiveData,
            onSuccess = { showResults(it) },
            onLoading = { showLoading() },
            onError = { code, message -> onLoadError(code, message) }
        )
    }

    abstract fun isSelectedItem(selectedItems: Set<T>, item: T): Boolean

    abstract fun initContent()

    private fun mapDataToString(data: Selectable): String {
        // A missing label shows as an empty row text.
        val sector = data as BusinessSector
        return sector.label ?: ""
    }

    private fun onLoadError(code: Int, message: String?) {
        // The error state appears only when handleError returns true. Its button reruns
        // initContent.
        if (handleError(code, message)) {
            binding.stateLayout.showError { (this as StateView).configureButton(code) { initContent() } }
        }
    }

    private fun showResults(result: Pair<List<T>?, Boolean>?) {
        if (result != null) {
            val items = result.first
            val scrollToTop = result.second
            // no result for a non-blank search: show the empty state
            if (items.isNullOrEmpty() && !binding.inputEditSearch.text.isNullOrBlank()) {
                binding.stateLayout.showEmpty {}
                return
            }
            binding.stateLayout.showContent()
            // The scroll runs in the commit callback, after the diff is applied. For example,
            // (items, true) shows the items and then jumps to row 0, while (items, false) keeps
            // the current position.
            searchAdapter.submitList(items) {
                if (scrollToTop) binding.recyclerSelections.scrollToPosition(0)
            }
        }
    }

    private fun showLoading() {
        binding.stateLayout.showLoading()
    }
}
