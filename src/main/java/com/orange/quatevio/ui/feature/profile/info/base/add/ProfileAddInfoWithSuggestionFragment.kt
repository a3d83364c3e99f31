/*
 * Provides a base screen where the user searches for items of type T, picks one to hand back to
 * the host activity, or suggests a new entry when nothing fits. Typed text reaches the view
 * model's search through a debounced watcher or the keyboard search action, and both calls pass
 * the int array read once from the arguments. Results arrive through resultsLiveData and decide
 * which of the list, empty layout and progress indicator is visible. A successful suggestion
 * arrives through itemLiveData and opens a validation dialog that closes the screen.
 */
package com.orange.quatevio.ui.feature.profile.info.base.add

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.BaseActivity
import quatevio.BaseSearchViewModel
import quatevio.BaseUpNavigationActivity
import com.orange.quatevio.databinding.FragmentProfileInfoAddBinding
import quatevio.ListingDelegate
import quatevio.ProfileAddInfoAdapter
import quatevio.ProfileAddInfoConfig
import quatevio.ResultListener
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.handleError
import quatevio.hideKeyboard
import quatevio.observeResult
import quatevio.showKeyboard
import quatevio.viewBinding

/**
 * Subclasses supply viewModel and the search and text settings used below.
 */
abstract class ProfileAddInfoWithSuggestionFragment<T : Parcelable, V : BaseSearchViewModel<T>> : InjectingBaseFragment(), ListingDelegate<T>, ProfileAddInfoConfig {

    internal val binding by viewBinding(FragmentProfileInfoAddBinding::bind)
    private var adapter by autoCleared<ProfileAddInfoAdapter<T>>()

    /**
     * Stays true only until the first empty result or the first text change, so the empty layout
     * is not shown before the user has searched.
     */
    private var firstLoad = true

    abstract val viewModel: V

    // The ids are read once from the arguments, which are cleared right after
    private val savedIntArray by lazy {
        // Because of lazy, the first search reads and clears the arguments, and later searches
        // reuse the cached array. If the key is absent, an empty array is passed.
        val intArray = arguments?.getIntArray(excludedExtraKey)
        arguments?.clear()
        intArray ?: intArrayOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, addScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(false)

        return inflater.inflate(R.layout.fragment_profile_info_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close icon is set only when the host activity is a BaseActivity.
        activity.let {
            if (it is BaseActivity) it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        adapter = ProfileAddInfoAdapter(resultCallback, this)

        with(binding) {
            with(recyclerSearch) {
                adapter = this@ProfileAddInfoWithSuggestionFragment.adapter
                layoutManager = LinearLayoutManager(context)
                setItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
            searchLayout.setEndIconOnClickListener {
                // Clearing the text runs the watcher, which cancels any pending search and starts
                // none, because the length is then below minSearchLength.
                searchInput.setText("")
                adapter.submitList(emptyList())
            }
            searchInput.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Runs at once and skips the debounce in SearchTextWatcher.
                        viewModel.search(v.text.toString(), savedIntArray)
                        true
                    }
                    else -> false
                }
            }
            searchInput.addTextChangedListener(SearchTextWatcher())
            suggestButton.setOnClickListener {
                // A blank query does nothing, so no dialog opens.
                searchInput.text.toString().takeIf { !it.isBlank() }?.let { query ->
                    ProfileAddInfoDialogConfirmation(this@ProfileAddInfoWithSuggestionFragment, query).let { dialogSuggestion ->
                        dialogSuggestion.onConfirmed = { searchInput.setText("") }
                        dialogSuggestion.onSuggestionPicked = { concept ->
                            viewModel.suggest(concept)
                        }
                        dialogSuggestion.show(parentFragmentManager, ProfileAddInfoDialogConfirmation::class.simpleName)
                    }
                }
            }
            suggestButton.text = getString(suggestRes)
            textView.text = getString(addQuestionRes)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first observer handles the search flow. The second fires after viewModel.suggest
        // and, on success, shows the validation dialog.
        observeResult(viewModel.resultsLiveData, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
        observeResult(viewModel.itemLiveData, onSuccess = { showValidationDialog() }, onError = ::onErrorSuggest)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    private fun onSuccess(list: List<T>?) {
        if (list.isNullOrEmpty()) {
            binding.recyclerSearch.isVisible = false
            // apply returns the old value of firstLoad and then sets it to false. If firstLoad was
            // true, the empty layout stays hidden on this call; on any later empty result it is
            // shown.
            binding.emptyLayout.isVisible = firstLoad.apply { firstLoad = false }.not()
        } else {
            with(binding) {
                recyclerSearch.isVisible = true
                emptyLayout.isVisible = false
            }
            adapter.submitList(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the list even when the results may be empty. onSuccess then hides it again if the list
     * is null or empty.
     */
    private fun hideLoading() {
        with(binding) {
            recyclerSearch.isVisible = true
            emptyLayout.isVisible = false
            progressSearch.isVisible = false
        }
    }

    private fun showLoading() {
        with(binding) {
            recyclerSearch.isVisible = false
            emptyLayout.isVisible = false
            progressSearch.isVisible = true
        }
    }

    private fun onError(code: Int, message: String) {
        // The views switch to the empty layout only when handleError returns true.
        if (handleError(code, message)) {
            with(binding) {
                recyclerSearch.isVisible = false
                emptyLayout.isVisible = true
                progressSearch.isVisible = false
            }
        }
    }

    private fun showValidationDialog() {
        ProfileAddInfoDialogValidation(this).let { dialogValidation ->
            dialogValidation.onConfirmed = { activity?.onBackPressed() }
            dialogValidation.show(parentFragmentManager, ProfileAddInfoDialogValidation::class.simpleName)
        }
    }

    private fun onErrorSuggest(code: Int, message: String) {
        handleError(code, message)
    }

    private val resultCallback = object : ResultListener<T> {
        // Tapping a result delivers it here. onUpdate is not used by this screen.
        override fun onRefresh(value: T) {
            sendResult(value)
        }

        override fun onUpdate(value: T?) {}
    }

    private fun sendResult(value: T) {
        (activity as? BaseUpNavigationActivity<T>)?.value = value
        activity?.onBackPressed()
    }

    private inner class SearchTextWatcher : TextWatcher {
        /**
         * Created in onViewCreated, so the delayed searches run on that thread's looper.
         */
        private val handler = Handler(Looper.myLooper()!!)
        private var pendingSearch: Runnable? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            firstLoad = false
            // Each keystroke cancels the search queued by the previous keystroke, so a burst of
            // typing faster than delayMillis ends in a single search.
            pendingSearch?.let { handler.removeCallbacks(it) }
        }

        override fun afterTextChanged(s: Editable?) {
            val query = s.toString()
            // The suggest button needs at least minSearchLength characters that are not all blank.
            binding.suggestButton.isEnabled = query.isBlank().not() && query.length >= minSearchLength
            // Queries that are too short return before queuing a search. The earlier cancel in
            // onTextChanged also drops any pending search when text is deleted below the limit.
            if (query.length < minSearchLength) return

            // Debounces the search while the user is typing
            val runnable = Runnable {
                // s is the live Editable, so this reads the text as it stands when the delay
                // expires, not when the search was queued.
                viewModel.search(s.toString(), savedIntArray)
                pendingSearch = null
            }
            handler.postDelayed(runnable, delayMillis)
            pendingSearch = runnable
        }
    }
}
