/*
 * Provides a generic screen for searching a list of Parcelable items and handing a chosen one back
 * to the host activity, with subclasses supplying the view model. Typed text triggers delayed
 * searches through the view model, and the keyboard's search action triggers an immediate one;
 * both pass the ids read from the arguments. observeResult then drives which of the list, empty
 * layout or progress spinner is visible. When the result listener's onRefresh fires, the value is
 * set on the activity and the screen is closed with a back press.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.BaseActivity
import quatevio.BaseUpNavigationActivity
import com.orange.quatevio.databinding.FragmentProfileInfoAddBinding
import quatevio.ListSearchViewModel
import quatevio.ListingDelegate
import quatevio.ProfileAddInfoAdapter
import quatevio.ResultListener
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observeResult
import quatevio.subscribeToEvents
import quatevio.unsubscribeFromEvents
import quatevio.viewBinding

/**
 * The fragment passes itself to the adapter as the ListingDelegate.
 */
abstract class ProfileAddInfoFragment<T : Parcelable, V : ListSearchViewModel<T>> : InjectingBaseFragment(),
    ListingDelegate<T> {

    protected abstract val viewModel: V

    private val binding by viewBinding(FragmentProfileInfoAddBinding::bind)
    private var adapter by autoCleared<ProfileAddInfoAdapter<T>>()
    private var firstSearch = true

    // Read once from the arguments, which are then cleared
    private val searchIds: IntArray by lazy {
        // A missing bundle or key yields an empty array. The lazy delegate caches this first read,
        // so clearing the bundle afterwards does not affect later uses in this instance.
        val result = arguments?.getIntArray(excludedExtraKey) ?: IntArray(0)
        arguments?.clear()
        result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, addScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_profile_info_add, container, false)
    }

    override fun onStart() {
        super.onStart()
        subscribeToEvents()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeFromEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        // The adapter is autoCleared, so a fresh one is built each time the view is created.
        adapter = ProfileAddInfoAdapter(resultListener, this)
        binding.recyclerSearch.apply {
            adapter = this@ProfileAddInfoFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding.searchLayout.setEndIconOnClickListener {
            // setText fires the text watcher, which cancels any pending delayed search. The list
            // is emptied directly, without asking the view model.
            binding.searchInput.setText("")
            adapter.submitList(emptyList())
        }
        binding.searchInput.apply {
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Returning true consumes the search action, and this search runs at once
                        // rather than after the delay.
                        viewModel.search(v.text.toString(), searchIds)
                        true
                    }
                    else -> false
                }
            }
            addTextChangedListener(SearchTextWatcher())
        }
        binding.suggestButton.visibility = GONE
        binding.textView.text = getString(addQuestionRes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callbacks touch binding, which is safe here because onActivityCreated runs after
        // onViewCreated.
        observeResult(viewModel.results, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
    }

    private fun hideLoading() {
        binding.recyclerSearch.visibility = VISIBLE
        binding.emptyLayout.visibility = GONE
        binding.progressSearch.visibility = GONE
    }

    private fun showLoading() {
        binding.recyclerSearch.visibility = GONE
        binding.emptyLayout.visibility = GONE
        binding.progressSearch.visibility = VISIBLE
    }

    private fun onError(code: Int, msg: String) {
        // The empty layout appears only when handleError returns true; otherwise every view keeps
        // its current visibility.
        if (handleError(code, msg)) {
            binding.recyclerSearch.visibility = GONE
            binding.emptyLayout.visibility = VISIBLE
            binding.progressSearch.visibility = GONE
        }
    }

    private fun onSuccess(list: List<T>?) {
        // orEmpty turns a null list into an empty one, so null and empty results both take the
        // else branch.
        if (list.orEmpty().isNotEmpty()) {
            binding.recyclerSearch.visibility = VISIBLE
            binding.emptyLayout.visibility = GONE
            adapter.submitList(list)
            // This forces a full rebind even after submitList.
            adapter.notifyDataSetChanged()
        } else {
            binding.recyclerSearch.visibility = GONE
            // The empty state stays hidden for the very first empty result
            binding.emptyLayout.visibility = if (firstSearch) {
                firstSearch = false
                GONE
            } else VISIBLE
        }
    }

    private val resultListener = object : ResultListener<T> {
        override fun onRefresh(value: T) {
            (activity as? BaseUpNavigationActivity<T>)?.value = value
            activity?.onBackPressed()
        }

        override fun onUpdate(value: T?) {
        }
    }

    private inner class SearchTextWatcher : TextWatcher {

        /**
         * The handler is tied to the looper of the thread that builds the watcher, here the main
         * thread in onViewCreated. The !! operator throws if that thread has no looper.
         */
        private val handler = Handler(Looper.myLooper()!!)
        private var pendingTask: Runnable? = null

        override fun afterTextChanged(s: Editable?) {
            // Text shorter than minSearchLength schedules nothing.
            if (s.toString().length < minSearchLength) return
            val runnable = Runnable { viewModel.search(s.toString(), searchIds) }
            handler.run {
                // Debounce: typing "ab" and then "abc" within delayMillis removes the "ab" task in
                // onTextChanged, so only the search for "abc" runs.
                postDelayed(runnable, delayMillis)
                pendingTask = runnable
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit counts as a search having happened, so later empty results will show the
            // empty layout.
            firstSearch = false
            pendingTask?.let { handler.removeCallbacks(it) }
        }
    }
}
