/*
 * Shows a bottom sheet for choosing a user to share with. It lists recent contacts or search
 * suggestions coming from UserProfileViewModel, and tapping a user invokes onUserSelected and
 * dismisses the sheet. Three observed streams drive the list and the state layout: recent
 * contacts, suggestion results and a pair of visibility flags. Typing, focus and search-key events
 * call back into the view model, which then emits on those streams. A BottomSheetCallback swaps
 * heights between the app bar and the share area as the sheet moves between collapsed and
 * expanded.
 */
package com.orange.quatevio.ui.feature.news.share

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orange.quatevio.R
import com.orange.quatevio.domain.User
import com.orange.quatevio.databinding.BottomSheetDialogNewsShareBinding
import quatevio.ItemDecorationDivider
import quatevio.ShareAdapter
import quatevio.Resource
import quatevio.ResourceStatus
import com.orange.quatevio.widget.StateView
import quatevio.UserProfileViewModel
import quatevio.ViewModelFactory
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observe
import quatevio.viewBinding
import quatevio.resolveDimension
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class ShareBottomSheetFragment(
    private val viewModelFactory: ViewModelFactory
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private var adapter: ShareAdapter by autoCleared()
    /**
     * Becomes true once any non-loading state has been shown; after that, an empty list shows the
     * empty view instead of the loading view.
     */
    private var hasShownContacts: Boolean = false

    private val binding by viewBinding(BottomSheetDialogNewsShareBinding::bind)
    private val viewModel: UserProfileViewModel by viewModels { viewModelFactory }

    var onUserSelected: ((User) -> Unit)? = null

    private val adapterListener = object : ShareAdapter.Listener {
        override fun onUserClick(user: User) {
            onUserSelected?.invoke(user)
            dismiss()
        }
    }
    /**
     * Collapsed gives the share area its height and zeroes the app bar; expanded does the reverse;
     * hidden dismisses the dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> setExpandedLayout()
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Adapt layout values to match heights
                    binding.appbarLayout.apply {
                        // Reassigning the mutated params to the view is what makes it request a
                        // new layout with the new height.
                        val layoutParams = layoutParams
                        layoutParams.height = requireContext().resolveDimension(android.R.attr.actionBarSize).toInt()
                        this.layoutParams = layoutParams
                    }
                    binding.layoutShare.apply {
                        val layoutParams = layoutParams
                        layoutParams.height = 0
                        this.layoutParams = layoutParams
                    }
                    // Start values are captured here, before the pending layout pass applies the
                    // new heights, so the change is animated.
                    TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
                }
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Lazy, so requireContext runs only when the decoration is first used in onViewCreated, after
     * the fragment is attached.
     */
    private val dividerDecoration: ItemDecorationDivider by lazy {
        ItemDecorationDivider(requireContext(), 1, 72).also { item ->
            item.setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.colorDivider)))
        }
    }
    /**
     * Needs the dialog's bottom-sheet view to exist, and the !! throws if it does not, so this is
     * first read inside the show listener.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from((dialog as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_dialog_news_share, container, false)

    /**
     * ## Layout for the collapsed bottom sheet
     * The share area takes the action bar height and the app bar is hidden.
     * */
    private fun setExpandedLayout() {
        // Adapt layout values to match heights
        binding.layoutShare.apply {
            val layoutParams = layoutParams
            // The float sum is truncated by toInt; for example, 168.0 plus 2.5 becomes 170.
            layoutParams.height = (requireContext().resolveDimension(android.R.attr.actionBarSize) +
                    this@ShareBottomSheetFragment.resources.getDimension(R.dimen.custom_divider_height)).toInt()
            this.layoutParams = layoutParams
        }
        binding.appbarLayout.apply {
            val layoutParams = layoutParams
            layoutParams.height = 0
            this.layoutParams = layoutParams
        }
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
    }

    /**
     * Used whenever the list has content or the contact state no longer needs a loading view.
     */
    private fun showSearchInput() {
        binding.stateLayout.showContent()
        binding.inputLayoutSearch.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // Extra space of at least half the screen height
        binding.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        // Configure adapter for contact suggestion
        adapter = ShareAdapter(adapterListener) { index ->
            binding.recyclerContacts.smoothScrollToPosition(index.toInt())
        }

        binding.recyclerContacts.apply {
            this.adapter = this@ShareBottomSheetFragment.adapter
            this.layoutManager = LinearLayoutManager(context)
            setItemDecoration(dividerDecoration)
        }

        // Start with the collapsed-state layout
        setExpandedLayout()

        // Runs only once the dialog is shown, which is when the behavior can be resolved; the
        // sheet then starts collapsed, which fires the callback.
        dialog?.setOnShowListener {
            bottomSheetBehavior.apply {
                peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
                // Set BottomSheetCallback
                addBottomSheetCallback(bottomSheetCallback)
                // Start collapsed
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        observe(viewModel.recentContacts) {
            adapter.submitState(it)
        }

        observe(viewModel.suggestionsState) {
            handleSearchResult(it)
        }

        // The first flag shows the recent-contacts label; the second asks for the search input and
        // lets updateContactsVisibility pick the loading, empty or content view.
        observe(viewModel.alertEvent) { (recentContactsToggle, shouldShowSearchInput) ->
            updateContactsVisibility(recentContactsToggle, shouldShowSearchInput)
        }

        binding.editSearchContacts.setOnEditorActionListener { _, actionId, keyEvent ->
            val mContactsSearchKey = binding.editSearchContacts
                .text
                .toString()
            // Searches on the IME search action or a hardware Search or Enter key. The query must
            // be at least three characters; shorter text does nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                keyEvent?.keyCode == KeyEvent.KEYCODE_SEARCH ||
                keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                if ( mContactsSearchKey.length > 2) {
                    viewModel.showSuggestions(mContactsSearchKey)
                }
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            false
        }
        binding.editSearchContacts.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                if (binding.editSearchContacts.text.isNullOrBlank())
                    viewModel.showRecentContacts()
        }
        // Every text change reverts to recent contacts, so suggestions stay visible only until the
        // next edit.
        binding.editSearchContacts.doAfterTextChanged {
            viewModel.showRecentContacts()
        }
    }

    /**
     * For example, with both flags true, an empty adapter and nothing shown yet, the loading view
     * appears and the search input and label are hidden. The same empty adapter later shows the
     * empty view with the input visible.
     */
    private fun updateContactsVisibility(
        recentContactsToggle: Boolean, shouldShowSearchInput: Boolean
    ) {
        binding.txtRecentContacts.visibility = if (recentContactsToggle) View.VISIBLE else View.GONE
        if (shouldShowSearchInput) {
            if (adapter.data.isEmpty()) {
                if (recentContactsToggle && !hasShownContacts) {
                    binding.stateLayout.showLoading()
                    // Hide input search
                    binding.inputLayoutSearch.visibility = View.GONE
                    binding.txtRecentContacts.visibility = View.GONE
                } else {
                    hasShownContacts = true
                    binding.stateLayout.showEmpty()
                    binding.inputLayoutSearch.visibility = View.VISIBLE
                }
            } else {
                hasShownContacts = true
                showSearchInput()
            }
        } else {
            hasShownContacts = true
            showSearchInput()
        }

    }

    /**
     * Errors show only if handleError returns true; a missing code becomes -1 and a missing
     * message becomes empty. Loading and success states go straight to the adapter.
     */
    private fun handleSearchResult(cw: Resource<MutableList<User>>) {
        if (cw.status == ResourceStatus.ERROR) {
            if (handleError(
                    cw.code ?: -1, cw.error?.message ?: ""
                )
            ) {
                // The error code is passed to the StateView so it can pick what to display.
                binding.stateLayout.showError { (this as StateView).displayContent = cw.code ?: -1 }
                binding.inputLayoutSearch.visibility = View.VISIBLE
                binding.txtRecentContacts.visibility = View.GONE
            }
        } else {
            adapter.submitState(cw)
        }
    }

    companion object
}
