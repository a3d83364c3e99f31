/*
 * Base screen for a searchable filter: a subclass supplies the query, result and selection
 * LiveData, and the base class wires them to a text field, a result list, a selection area and a
 * toolbar clear action. Tapping a result hands it to onResultSelected and empties the field.
 * Results from resultsLiveData move stateLayout between content, empty and error. The query and
 * selection observers are registered only once the options menu is created, and menuItemClear must
 * be set there before onPrepareOptionsMenu reads it.
 */
package com.orange.quatevio.ui.feature.matching.search.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.EmptyStateFactory
import com.orange.quatevio.databinding.FragmentMatchingSearchFilterBinding
import quatevio.ItemClickListener
import quatevio.ItemDecorationDivider
import quatevio.MatchingSearchFilterAdapter
import quatevio.MatchingSearchViewModel
import quatevio.OnErrorSearchReference
import quatevio.Resource
import quatevio.SearchFilterTextWatcher
import quatevio.SearchQueryObserver
import quatevio.SearchRetryAction
import quatevio.SelectionChipsUpdater
import quatevio.setItemDecoration
import quatevio.applyInputDefaults
import quatevio.autoCleared
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialContainerTransform
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import quatevio.hideKeyboard
import quatevio.inflateLayout
import quatevio.handleError
import quatevio.observe
import quatevio.observeResult
import quatevio.tint
import quatevio.viewBinding

/**
 * T is the item type, and subclasses supply its id, its display text and its DiffUtil callback.
 */
abstract class BaseMatchingSearchFilterFragment<T : Any> : InjectingBaseFragment() {

	val binding by viewBinding(FragmentMatchingSearchFilterBinding::bind)

	/**
	 * Assigned in onCreateOptionsMenu, so reading it before that menu exists throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var menuItemClear: MenuItem

	/**
	 * Scoped to the activity, so this fragment shares one MatchingSearchViewModel instance with
	 * the other fragments of that activity.
	 */
	protected val viewModel by activityViewModels<MatchingSearchViewModel> { viewModelFactory }

	protected abstract val transitionId: Int

	@get:StringRes
	protected abstract val hintResId: Int

	protected abstract val searchTextLiveData: LiveData<String>

	protected abstract val trackingParams: AppScreen

	abstract fun getItemId(item: T): Int

	abstract fun mapDataToString(item: T): String

	protected abstract val resultsLiveData: LiveData<Resource<List<T>>>

	protected abstract val selectedLiveData: LiveData<Set<T>>

	protected abstract val diffCallback: DiffUtil.ItemCallback<T>

	abstract fun onSearchQueryChanged(query: String)

	protected abstract fun onResultSelected(item: T)

	abstract fun deselectItem(item: T)

	protected abstract fun clearSearch()

	var menu: Menu? = null

	var searchQuery: String = ""

	/**
	 * Created in onViewCreated and read by showResults to submit each result list.
	 */
	private var searchAdapter by autoCleared<MatchingSearchFilterAdapter<T>>()

	/**
	 * After the item is forwarded, the field loses focus, the keyboard hides and the text empties;
	 * setText("") also notifies the registered SearchFilterTextWatcher like any edit.
	 */
	private val resultObserver: ItemClickListener<T> = ItemClickListener { item ->
		onResultSelected(item)
		binding.inputEditSearch.clearFocus()
		binding.inputEditSearch.hideKeyboard()
		binding.inputEditSearch.setText("")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AnalyticsTracker.logScreenView(activity, trackingParams)
		// Enter and return each get their own transform, and createTransition needs the activity
		// attached, which holds by onCreate.
		sharedElementEnterTransition = createTransition()
		sharedElementReturnTransition = createTransition()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		this.menu = menu
		inflater.inflate(R.menu.matching_search_toolbar, menu)
		menuItemClear = menu.findItem(R.id.action_clear)
		// Because these two observers are set up here and not in onViewCreated, query and
		// selection updates start only after the menu is created.
		observe(searchTextLiveData, SearchQueryObserver(this))
		observe(selectedLiveData, SelectionChipsUpdater(this))
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Called before the view is returned so that the framework invokes onCreateOptionsMenu for
		// this fragment.
		setHasOptionsMenu(true)
		return inflater.inflateLayout(R.layout.fragment_matching_search_filter)
	}

	// Container transform drawn over the nav host, all containers in the surface colour
	private fun createTransition() = MaterialContainerTransform().apply {
		drawingViewId = R.id.nav_host_fragment
		val surfaceColor = MaterialColors.getColor(
			requireActivity().findViewById<View>(android.R.id.content)!!,
			R.attr.colorSurface
		)
		containerColor = surfaceColor
		startContainerColor = surfaceColor
		endContainerColor = surfaceColor
		duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
		interpolator = FastOutSlowInInterpolator()
		fadeMode = MaterialContainerTransform.FADE_MODE_OUT
	}

	fun setSelectionVisible(isVisible: Boolean) {
		binding.chipGroupSelection.isVisible = isVisible
		binding.txtRemainingSelection.isVisible = isVisible
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_clear -> {
				clearSearch()
				true
			}
			else -> {
				super.onOptionsItemSelected(item)
			}
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		// Depends on onCreateOptionsMenu having run first to set menuItemClear.
		menuItemClear.tint(requireContext())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The name must match the one on the originating view, for example transitionId 3 gives
		// "shared_element_matching_search_item_3".
		binding.root.transitionName = "shared_element_matching_search_item_" + transitionId
		binding.inputEditSearch.applyInputDefaults()
		binding.inputEditSearch.hint = getString(hintResId)
		binding.inputEditSearch.addTextChangedListener(SearchFilterTextWatcher(this))
		searchAdapter = MatchingSearchFilterAdapter(
			resultObserver,
			diffCallback,
			this::mapDataToString
		)
		binding.recyclerSelections.adapter = searchAdapter
		binding.recyclerSelections.layoutManager = LinearLayoutManager(binding.recyclerSelections.context)
		binding.recyclerSelections.setItemDecoration(
			ItemDecorationDivider(
				binding.recyclerSelections.context, LinearLayoutManager.VERTICAL,
				16, 16
			)
		)
		binding.btnValidate.setOnClickListener {
			hideKeyboard()
			// Validating only leaves the screen, since each selection has already been passed on
			// when its result was tapped.
			activity?.onBackPressed()
		}
		// Loading, success and error from resultsLiveData each go to one of the companion helpers
		// below.
		observeResult(
			resultsLiveData,
			onLoading = { updateEmptyState(this) },
			onSuccess = { showResults(this, it) },
			onError = OnErrorSearchReference(this),
		)
	}

	fun onErrorSearch(code: Int, message: String) = showErrorState(this, code, message)

	companion object {

		private fun <T : Any> showResults(
			fragment: BaseMatchingSearchFilterFragment<T>,
			data: List<T>?,
		) {
			if (data.isNullOrEmpty()) {
				// Only an actual query without results shows the empty state
				if (!fragment.binding.inputEditSearch.text.isNullOrBlank()) {
					fragment.binding.stateLayout.showEmpty(EmptyStateFactory)
					return
				}
			}
			// A null or empty list with a blank field falls through to here, so the content is
			// shown and the list is cleared.
			fragment.binding.stateLayout.showContent()
			fragment.searchAdapter.submitList(data)
		}

		private fun <T : Any> updateEmptyState(
			fragment: BaseMatchingSearchFilterFragment<T>,
		) {
			val text = fragment.binding.inputEditSearch.text
			// With a blank field, loading leaves stateLayout as it is.
			if (!text.isNullOrBlank()) {
				fragment.binding.stateLayout.showContent()
			}
		}

		private fun <T : Any> showErrorState(
			fragment: BaseMatchingSearchFilterFragment<T>,
			code: Int,
			message: String?,
		) {
			// The error view appears only when handleError returns true; it then hides the
			// selection chips and passes the code to the retry action.
			if (fragment.handleError(code, message)) {
				fragment.binding.stateLayout.isVisible = true
				fragment.setSelectionVisible(false)
				fragment.binding.stateLayout.showError(SearchRetryAction(fragment, code))
			}
		}
	}

}
