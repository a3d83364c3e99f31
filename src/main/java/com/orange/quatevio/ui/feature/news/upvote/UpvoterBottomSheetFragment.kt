/*
 * Shows the users who upvoted one news item in a bottom sheet dialog that opens collapsed and
 * swaps its header as the sheet moves. Before the view is created, the caller sets newsUUID, and
 * can set userUuid and likeCount. onViewCreated then builds the count text, connects the adapter
 * and asks the view model to load upvoters; the returned list and network state flow back into the
 * adapter. The sheet callback and updateLayoutForCollapsed both resize the app bar and the count
 * row, so after each handled state one of them has zero height. Tapping a user opens that user's
 * detail, or the own profile when the uuid matches userUuid.
 */
package com.orange.quatevio.ui.feature.news.upvote

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orange.quatevio.R
import com.orange.quatevio.databinding.BottomSheetDialogNewsUpvotersBinding

import java.util.UUID

import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.ItemDecorationDivider
import quatevio.Navigator
import quatevio.OnLikedUserClickListener
import quatevio.UpvoterListAdapter
import quatevio.handleError
import quatevio.DisplayStatus
import com.orange.quatevio.domain.User
import quatevio.UpvoterViewModel
import quatevio.ViewModelFactory
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.observe
import quatevio.resolveDimension
import quatevio.viewBinding

/**
 * The view model factory is only read when the viewModels delegate first builds the view model,
 * and the navigator is only used on user taps.
 */
class UpvoterBottomSheetFragment(
    private val viewModelFactory: ViewModelFactory,
    private val navigator: Navigator,
) : BottomSheetDialogFragment() {

    /**
     * Must be assigned before onViewCreated runs, because loadUpvoters reads it there and an unset
     * lateinit throws.
     */
    lateinit var newsUUID: UUID

    /**
     * Compared with each tapped user's uuid to choose between the own profile and another user's
     * detail screen.
     */
    var userUuid: UUID? = null

    /**
     * Read once in onViewCreated as both the plural quantity and the shown number, so changing it
     * later does not update the title.
     */
    var likeCount: Int = 0

    private var upvoteAdapter by autoCleared<UpvoterListAdapter>()
    private val binding by viewBinding(ViewBinder)
    private val viewModel by viewModels<UpvoterViewModel> { viewModelFactory }
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // nothing to do
        }

        // States not listed here, such as dragging or settling, leave the current layout heights
        // unchanged.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // When expanded, the full toolbar takes the action bar height, falling back to
                    // 0 if there is no context, and the count row shrinks to nothing.
                    binding.appbarLayout.layoutParams = binding.appbarLayout.layoutParams.apply {
                        height = context?.resolveDimension(android.R.attr.actionBarSize)
                            ?.toInt() ?: 0
                    }

                    binding.layoutUpvote.layoutParams =
                        binding.layoutUpvote.layoutParams.apply {
                            height = 0
                        }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    updateLayoutForCollapsed()
                }
                // Swiping the sheet away hides it, so the dialog is dismissed rather than left
                // open with nothing visible.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                }
            }
        }
    }

    private val upvoteListener = object : OnLikedUserClickListener {
        override fun onUserClick(user: User?) {
            // A null user is ignored.
            val item = user ?: return
            if (userUuid != item.uuid) {
                // A null first name is passed on as an empty string.
                navigator.openUserDetail(requireContext(), item.uuid, item.firstName ?: "", true, "news")
            } else {
                navigator.openProfile(requireContext())
            }
        }
    }

    private val itemDecoration by lazy {
        ItemDecorationDivider(
            requireContext(),
            1,
            72,
            0
        ).apply {
            // Lazy, so requireContext is only called after the fragment is attached; it first runs
            // when onViewCreated attaches the decoration.
            setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.colorDivider)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not every time the dialog is shown.
        AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_UPVOTERS)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_dialog_news_upvoters, container, false)
    }

    /**
     * The collapsed count row is the action bar height plus the divider height; for example, 56px
     * plus 1px gives 57px. The toolbar's app bar is hidden at the same time.
     */
    private fun updateLayoutForCollapsed() {
        binding.layoutUpvote.layoutParams = binding.layoutUpvote.layoutParams.apply {
            val height = context?.resolveDimension(android.R.attr.actionBarSize)?.toInt() ?: 0
            val divider = resources.getDimension(R.dimen.custom_divider_height).toInt()
            this.height = height + divider
        }
        //reset appbar layout high
        binding.appbarLayout.layoutParams =
            binding.appbarLayout.layoutParams.apply { height = 0 }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val countUpvote = resources.getQuantityString(
            R.plurals.news_upvotes_list_number,
            likeCount,
            likeCount
        )
        binding.txtUpVoteCount.text = countUpvote
        binding.toolbar.title = countUpvote
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // The minimum height is half the full display height from system resources; for example, a
        // 1920px screen gives 960px. This leaves the sheet room to expand past its peek.
        binding.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        // The second lambda receives an adapter position and scrolls the list to it.
        upvoteAdapter = UpvoterListAdapter(upvoteListener, {
            binding.recyclerUpvoters.scrollToPosition(it)
        })

        binding.recyclerUpvoters.apply {
            adapter = upvoteAdapter
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(itemDecoration)
        }

        // Applied directly because the callback need not fire when the collapsed state is first
        // set, and the initial layout must still match it.
        updateLayoutForCollapsed()

        // The bottom sheet container and its behavior can only be looked up once the dialog is
        // shown.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val sheetInternal =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            sheetInternal?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetInternal)
                // The callback is registered before the state is set, so later state changes
                // resize the header.
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                behavior.addBottomSheetCallback(bottomSheetCallback)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Every network state goes to the adapter for its loading row.
        observe(viewModel.networkState) { upvoteAdapter.setLoadState(it) }
        // Failures are also reported separately, with -1 used when no code is present.
        observe(viewModel.networkState) { if (it.status == DisplayStatus.FAILED) handleError(it.code ?: -1, it.error?.message) }
        observe(viewModel.upvoters) { upvoteAdapter.submitList(it) }

        // Load the upvoters of this news item
        viewModel.loadUpvoters(newsUUID)
    }

    companion object {
        /**
         * Each required view is looked up by id and a NullPointerException naming the missing
         * resource is thrown if any is absent. The root must be a CoordinatorLayout, or the cast
         * fails.
         */
        val ViewBinder = { view: View ->
            val appbarLayout =
                view.findViewById<AppBarLayout>(R.id.appbar_layout) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.appbar_layout)}"
                )

            val extraSpace: View =
                view.findViewById<View?>(R.id.extra_space) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.extra_space)}"
                )

            val layoutUpvote: LinearLayout =
                view.findViewById<LinearLayout?>(R.id.layout_upvote) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_upvote)}"
                )

            val recyclerUpvoters: RecyclerView =
                view.findViewById<RecyclerView?>(R.id.recycler_upvoters) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_upvoters)}"
                )

            val toolbar =
                view.findViewById<MaterialToolbar>(R.id.toolbar) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}"
                )

            val txtUpVoteCount: TextView =
                view.findViewById<TextView?>(R.id.txt_up_vote_count) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.txt_up_vote_count)}"
                )

            val viewSeparator: View =
                view.findViewById<View?>(R.id.view_separator) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.view_separator)}"
                )

            BottomSheetDialogNewsUpvotersBinding(
                view as CoordinatorLayout,
                appbarLayout,
                extraSpace,
                layoutUpvote,
                recyclerUpvoters,
                toolbar,
                txtUpVoteCount,
                viewSeparator
            )
        }
    }
}
