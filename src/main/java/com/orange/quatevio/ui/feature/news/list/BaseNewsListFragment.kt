/*
 * Shows a paged news list. Subclasses supply reloadNews and the empty view, and actions on an item
 * become view-model calls whose results come back through LiveData observers. Pages from the view
 * model go into newsAdapter, and its load states decide whether the root state view shows content,
 * loading, an error or the empty view. Those load states are also mirrored as EMPTY or CONTENT in
 * this fragment's own listState. Vote, favourite and poll results are merged into the shown item
 * by updateNewsItem, while deletes and reports both arrive through menuActionResult, where the
 * reporting flag tells them apart. Screens opened for a result (detail 0, filter 2, edit 3, add 4,
 * share 16) report back in onActivityResult.
 */
package com.orange.quatevio.ui.feature.news.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentNewsListBinding
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.RefLink
import com.orange.quatevio.domain.SortBy
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.news.NewsDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.NewsReportDialogFragment
import com.orange.quatevio.ui.feature.news.NewsSortByBottomSheetDialogFragment
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.detail.openVoters
import com.orange.quatevio.ui.feature.news.filter.NewsFilterByActivity
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import com.orange.quatevio.util.span.UserName
import com.orange.quatevio.widget.StateView
import java.util.UUID
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DisplayStatus
import quatevio.ListState
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.NewsAdapter
import quatevio.NewsItemViewHolder
import quatevio.NewsListSnackbarCallback
import quatevio.NewsShareActions
import quatevio.NewsSharePopupMenu
import quatevio.NewsViewModel2
import quatevio.ReportConfirmationAction
import quatevio.SortByResultHandler
import quatevio.StartChatClickListener
import quatevio.UserLinkClickListener
import quatevio.autoCleared
import quatevio.observe
import quatevio.observeResult
import quatevio.showErrorToast
import quatevio.showShareConfirmation
import quatevio.viewBinding

/**
 * A paged news list (the feed, the favourites, one author's posts): liking, favourites, poll votes
 * and opening an item, with the list's own loading, empty and error states.
 */
abstract class BaseNewsListFragment(
    val sharedPreferencesManager: LocalVaultWrapper2,
    val navigator: Navigator,
    val fragmentFactory: FragmentFactory
) : InjectingBaseFragment() {

    /**
     * Built by the injected factory and shared by every observer and action below.
     */
    val newsViewModel: NewsViewModel2 by viewModels { viewModelFactory }

    val binding by viewBinding(FragmentNewsListBinding::bind)

    /**
     * Created again in onViewCreated for each new view, with that view's lifecycle.
     */
    var newsAdapter: NewsAdapter by autoCleared()

    /**
     * Logged as a screen view in onCreate when it is not null. titleText likewise becomes the
     * activity title only when set.
     */
    open val screen: AppScreen? = null
    open val titleText: String? = null
    open val usesNavigationDrawer: Boolean = false
    /**
     * Shows the row holding the category filter and the sort order.
     */
    open val shouldAlwaysShowMenu: Boolean = false
    /**
     * When false, a load that starts on an empty list scrolls back to the top.
     */
    open val keepsScrollPosition: Boolean = false
    /**
     * Passed to the adapter as it is.
     */
    open val showsEmptyState: Boolean = false
    /**
     * Shows the add button, which opens the editor with request code 4.
     */
    open val showsFloatingButton: Boolean = false
    open val canLoadMore: Boolean = true
    /**
     * Enables pull to refresh on the swipe layout.
     */
    open val canRefresh: Boolean = true

    /** Set while a screen opened from the list is in front. */
    var keepsNavigationBar: Boolean = false

    /**
     * Set by the sort sheet through onActivityResultSortBy, and given back to the sheet as its
     * current choice.
     */
    var sortBy: SortBy? = null
    /**
     * The id of the category picked on the filter screen, or null when that screen returns no
     * category.
     */
    var newsCategoryFilter: Int? = null
    /**
     * Passed to the filter screen as its current choice.
     */
    private var category: NewsCategory? = null
    /**
     * True from a confirmed report until the next successful menuActionResult, which it then reads
     * as the report's result.
     */
    private var reporting = false

    /** The item the last opened screen or action is about. */
    var selectedPosition: Int? = null
    /**
     * Set by openNews and onMenuClick. The delete and report confirmations read it when they run.
     */
    var selectedNews: News? = null

    /**
     * Filled by the currentUser observer. It decides which items count as the user's own and is
     * passed to openVoters.
     */
    var currentUser: User? = null
    var pendingUser: User? = null

    /**
     * EMPTY only once an empty list has nothing more to load, CONTENT in every other case.
     */
    val listState = MutableLiveData<ListState>()

    /**
     * The spinner is turned on here and turned off by the load-state observer once the status is
     * no longer LOADING.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        binding.swipeRefresh.isRefreshing = true
        reloadNews()
    }

    abstract fun reloadNews()

    /**
     * Receives the state view when the list is empty and the state is neither LOADING nor FAILED.
     */
    abstract fun showEmptyFiltersView(stateView: StateView): Any

    /**
     * By default the favourite result is merged into the item at its position.
     */
    open fun onNewsFavorited(pos: Int, news: News) = updateNewsItem(news, pos)

    open fun onNewsUpdated(news: News) = Unit

    /** A news of the list was deleted. */
    open fun onNewsDeleted(news: News) = Unit

    /** The detail or the editor came back with the news as it now is, or (result code 1) deleted on its screen. */
    open fun onNewsEdited(resultCode: Int, data: Intent?) {
        // Without a news extra the whole list is reloaded. With result code 1 the news is deleted
        // through the view model, and that delete comes back through menuActionResult.
        val news = data?.getParcelableExtra<News>("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS") ?: return reloadNews()
        if (resultCode == 1) return newsViewModel.deleteNews(news)
        selectedPosition?.let { updateNewsItem(news, it) }
        onNewsUpdated(news)
    }

    fun onActivityResultSortBy(sortBy: SortBy) {
        this.sortBy = sortBy
        reloadNews()
    }

    /** Copies what can change on a news item into the one the list shows. */
    fun updateNewsItem(newNews: News, position: Int) {
        // Nothing happens if the position no longer holds the same uuid, for example after a
        // reload has shifted the list.
        val shown = newsAdapter.currentList?.getOrNull(position)?.takeIf { it.uuid == newNews.uuid } ?: return
        shown.poll = newNews.poll
        shown.text = newNews.text
        shown.isVoted = newNews.isVoted
        shown.voteCount = newNews.voteCount
        shown.commentCount = newNews.commentCount
        shown.isFavorite = newNews.isFavorite
        shown.isSubscribe = newNews.isSubscribe
        shown.translatedText = newNews.translatedText
        // All six state flags go back to false, clearing what updateState set when the action
        // began.
        shown.state = News.State(false, false, false, false, false, false)
        // Needed because the fields were changed in place and the adapter got no new list.
        newsAdapter.notifyItemChanged(position)
    }

    /**
     * Null while the adapter has no list yet.
     */
    fun NewsAdapter.snapshot(): List<News>? = currentList?.snapshot()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true)
        screen?.let { AnalyticsTracker.logScreenView(activity, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText?.let { activity?.title = it }
        newsAdapter = NewsAdapter(viewLifecycleOwner.lifecycle, showsEmptyState, newsActions, userLinkListener, null, pollAnswerListener)
        binding.recyclerNews.adapter = newsAdapter
        binding.swipeRefresh.isEnabled = canRefresh
        binding.swipeRefresh.setOnRefreshListener(refreshListener)
        binding.fabAddNews.isVisible = showsFloatingButton
        // With RESULT_OK, request 4 reloads the list.
        binding.fabAddNews.setOnClickListener { startActivityForResult(NewsAddEditActivity.newIntent(requireContext()), 4) }
        // The list's own menu: the category filter and the sort order
        binding.layoutFilters.isVisible = shouldAlwaysShowMenu
        binding.txtFilterBy.setOnClickListener {
            // Request 2. The current category goes along so the filter screen can show it.
            startActivityForResult(Intent(requireContext(), NewsFilterByActivity::class.java).putExtra("EXTRA_NEWS", category), 2)
        }
        binding.txtSortBy.setOnClickListener {
            // The sheet gets the current order and reports a new one through SortByResultHandler.
            NewsSortByBottomSheetDialogFragment().apply {
                arguments = bundleOf(NewsSortByBottomSheetDialogFragment.EXTRA_SORT_BY to sortBy)
                onSortSelected = SortByResultHandler(this@BaseNewsListFragment)
            }.show(childFragmentManager, NewsSortByBottomSheetDialogFragment::class.simpleName)
        }

        // Each new paged list replaces the adapter's list.
        observe(newsViewModel.news) {
            newsAdapter.submitList(it)
            // The page's state can come before its items
            if (it.isNotEmpty()) binding.root.showContent()
        }
        observe(newsViewModel.listState) { state ->
            newsAdapter.setLoadState(state)
            // The refresh spinner stays on only while loading.
            if (state.status != DisplayStatus.LOADING) binding.swipeRefresh.isRefreshing = false
            val empty = newsAdapter.currentList.isNullOrEmpty()
            // Items on screen always win. For example, a FAILED state with rows already shown
            // keeps the content, and an error with a retry appears only on an empty list.
            when {
                !empty -> binding.root.showContent()
                state.status == DisplayStatus.LOADING -> binding.root.showLoading()
                state.status == DisplayStatus.FAILED -> binding.root.showError {
                    (this as StateView).configureButton(state.code) { reloadNews() }
                }
                else -> binding.root.showEmpty { showEmptyFiltersView(this as StateView) }
            }
            // An empty list whose load failed still counts as CONTENT here, because only NO_MORE
            // with no items gives EMPTY.
            listState.value = if (empty && state.status == DisplayStatus.NO_MORE) ListState.EMPTY else ListState.CONTENT
            // Only when a load starts while the list is empty.
            if (!keepsScrollPosition && state.status == DisplayStatus.LOADING && empty) binding.recyclerNews.scrollToPosition(0)
        }
        observeResult(newsViewModel.currentUser, onSuccess = { currentUser = it })
        // The vote result carries the position sent with the request, so the item is updated where
        // it was tapped.
        observeResult(newsViewModel.voteResult, onSuccess = { (position, news) ->
            updateNewsItem(news, position)
            onNewsUpdated(news)
        }, onError = ::showErrorToast)
        // Favourite results go through onNewsFavorited so subclasses can handle them their own
        // way.
        observeResult(newsViewModel.actionResult, onSuccess = { (position, news) -> onNewsFavorited(position, news) }, onError = ::showErrorToast)
        // The poll vote is sent without a position, so the item is found again by its uuid.
        observeResult(newsViewModel.pollVoteResult, onSuccess = { news ->
            positionOf(news)?.let { updateNewsItem(news, it) }
        }, onError = ::showErrorToast)
        observeResult(newsViewModel.menuActionResult, onSuccess = {
            if (reporting) {
                // A later delete from an item's screen or the favourites comes back here too
                reporting = false
                ReportConfirmationAction(this)(Unit)
            } else {
                // A delete: subclasses hear about the deleted item first, and then the list
                // reloads.
                selectedNews?.let { onNewsDeleted(it) }
                reloadNews()
            }
        }, onError = ::showErrorToast)

        // Both loads run again for each new view.
        newsViewModel.loadCurrentUser()
        reloadNews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The detail (0) or the editor (3). Result code 1 means the news was deleted there.
        if ((requestCode == 0 || requestCode == 3) && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            onNewsEdited(resultCode, data)
        } else if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // Request 16: a share that went through offers a chat, through a snackbar.
            showShareConfirmation(binding.root, StartChatClickListener(this), NewsListSnackbarCallback(this))
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            reloadNews()
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A missing category clears the filter and puts the default label back.
            category = data?.getParcelableExtra("EXTRA_NEWS")
            newsCategoryFilter = category?.id
            binding.txtFilterBy.text = category?.label ?: getString(R.string.news_list_filter_by)
            reloadNews()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * indexOfFirst gives -1 when the uuid is not in the list, and that becomes null.
     */
    private fun positionOf(news: News) = newsAdapter.currentList?.indexOfFirst { it?.uuid == news.uuid }?.takeIf { it >= 0 }

    private fun openNews(news: News, position: Int, scrollDown: Boolean) {
        selectedNews = news
        selectedPosition = position
        keepsNavigationBar = true
        // Opening from the comment button passes true for scrollDown, and the other openers pass
        // false.
        startActivityForResult(NewsDetailActivity.createIntent(requireContext(), news.uuid, scrollDown), 0)
    }

    private val newsActions = object : NewsView.OnActionClickListener {
        override fun onAuthorClick(accountUuid: UUID, name: String) {
            navigator.openUserDetail(requireContext(), accountUuid, name, true, "news")
        }

        override fun onThumbnailClick(imgView: View, news: News, position: Int) = openNews(news, position, false)

        override fun onShowMoreClick(news: News, position: Int) = openNews(news, position, false)

        override fun onVoteClick(news: News, position: Int) {
            // The item shows its pending state before the request. isVoted true unvotes, and false
            // or null upvotes.
            newsAdapter.updateState(position, isFallingLike = true)
            if (news.isVoted == true) newsViewModel.unvote(news.uuid, position) else newsViewModel.upvote(news.uuid, position)
        }

        override fun onVotersClick(news: News, position: Int) = openVoters(news, currentUser?.uuid)

        override fun onCommentClick(news: News, position: Int) = openNews(news, position, true)

        override fun onShareClick(news: News, position: Int) {
            // The cast needs the item's view holder, so the tapped row must be laid out.
            val button = (binding.recyclerNews.findViewHolderForAdapterPosition(position) as NewsItemViewHolder).newsView.binding.imgBtnShare
            NewsSharePopupMenu(requireContext(), button, news, NewsShareActions(1, this@BaseNewsListFragment), null).show()
        }

        override fun onMenuClick(btn: View, news: News, position: Int) {
            selectedNews = news
            selectedPosition = position
            // Own posts offer modify and delete, and other people's posts offer report.
            val own = news.author?.uuid == currentUser?.uuid
            PopupMenu(requireContext(), btn).apply {
                inflate(R.menu.news_item_popup)
                menu.findItem(R.id.menu_modify).isVisible = own
                menu.findItem(R.id.menu_delete).isVisible = own
                menu.findItem(R.id.menu_report).isVisible = !own
                setOnMenuItemClickListener { item ->
                    reporting = false
                    when (item.itemId) {
                        R.id.menu_modify -> startActivityForResult(NewsAddEditActivity.newIntent(requireContext(), news), 3)
                        R.id.menu_delete -> NewsDeleteDialogFragment().apply {
                            // The news to delete is read from selectedNews when the dialog is
                            // confirmed.
                            onDeleteConfirmed = { selectedNews?.let { newsViewModel.deleteNews(it) } }
                        }.show(childFragmentManager, NewsDeleteDialogFragment::class.simpleName)
                        R.id.menu_report -> NewsReportDialogFragment().apply {
                            onReportConfirmed = {
                                AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_REPORT, AnalyticsParamSetter.EMPTY_ZERO)
                                reporting = true
                                newsViewModel.reportNews(selectedNews!!.uuid)
                            }
                        }.show(childFragmentManager, NewsReportDialogFragment::class.simpleName)
                        // Follows the item's current subscription, with null treated as not
                        // subscribed.
                        R.id.menu_subscription -> if (news.isSubscribe == true) newsViewModel.unsubscribe(news.uuid) else newsViewModel.subscribe(news.uuid)
                    }
                    // Returning true marks the click as handled.
                    true
                }
            }.show()
        }

        override fun onLinkClick(btn: View, uri: Uri) = navigator.openUri(requireContext(), uri)
        override fun onImageLongClick(view: View, uri: Uri) {}

        override fun onMediaListClick(medias: List<QuatevioMedia>, position: Int) = navigator.openFullImage(requireContext(), medias, position)

        override fun onTranslateClick(news: News, position: Int) {
            // Switches between the original and the translation. When translatedText is null it
            // stays false, so for example false with no translation remains false.
            news.isTranslated = !news.isTranslated && news.translatedText != null
            newsAdapter.notifyItemChanged(position)
        }

        override fun onFavoriteClick(news: News, position: Int) {
            newsAdapter.updateState(position, isLoadingFavorite = true)
            if (news.isFavorite == true) newsViewModel.removeFavorite(news.uuid, position) else newsViewModel.addFavorite(news.uuid, position)
        }

        /** A message from the app's team leads where its target says. */
        override fun onSystemTargetClick(view: View, news: News, position: Int) {
            // An item without a system target does nothing.
            val target = news.system?.target ?: return
            val context = requireContext()
            val intent = when (target.refLink) {
                RefLink.PROFILE -> ProfileActivity.createIntent(context, false)
                RefLink.PROFILE_BADGE -> ProfileActivity.createIntent(context, false, tab = 1)
                RefLink.PROFILE_ADD_SKILLS -> ProfileActivity.createIntent(context, false, followOnHardSkill = true)
                // The target's data is a matching search
                RefLink.MATCHING_SUGGEST -> DashboardActivity.createIntent(context, "matching",
                    matchingSearch = newsViewModel.moshi.adapter(MatchingSearch::class.java).fromJsonValue(target.data))
                RefLink.NEWS_ADD -> NewsAddEditActivity.newIntent(context)
                RefLink.STYLES -> DashboardActivity.createIntent(context, "styles")
                // A null refLink starts nothing.
                null -> null
            }
            intent?.let { startActivity(it) }
        }
    }

    private val userLinkListener = object : UserLinkClickListener {
        override fun onUserNameClick(value: UserName) {
            // A missing name is passed as an empty string.
            navigator.openUserDetail(requireContext(), value.uuid, value.name.orEmpty(), true, "news")
        }

        override fun onUriClick(uri: Uri) = navigator.openUri(requireContext(), uri)
    }

    private val pollAnswerListener = object : NewsView.OnPollAnswerListener {
        override fun onPollAnswerClick(position: Int, newsUuid: UUID, answerIndex: Int) {
            // The pending state is set here, and the result comes back through pollVoteResult,
            // where positionOf finds the item again.
            newsAdapter.updateState(position, isLoadingPoll = true)
            newsViewModel.pollVote(newsUuid, answerIndex)
        }
    }
}
