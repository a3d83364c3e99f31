/*
 * Shows the paged notification history in a swipe-refreshable list inside a StateLayout and opens
 * whatever a tapped notification points to. onViewCreated starts the user load and the first page
 * fetch, then routes each notificationPagination result to showLoading, hideLoading, onSuccess or
 * onError. onSuccess appends each page to the adapter and keeps a trailing loader row while more
 * pages may come. A refresh, from a swipe or from unreadNotificationEvent turning true, sets
 * refreshing, so the next success clears the list and resets the paging state first. The view
 * model is scoped to the host activity, so jobs and action events posted there reach this
 * fragment.
 */
package com.orange.quatevio.ui.feature.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.NotificationHistoryPagination
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.NotificationHistoryState
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadgeException
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DeleteAllResultHandler
import quatevio.EndlessScrollListener
import quatevio.ErrorStateInitializer
import quatevio.NavigationEventHandler
import quatevio.Navigator
import quatevio.NewsViewModel
import quatevio.NotificationItemListener
import quatevio.NotificationHistoryAdapter
import quatevio.ShortcutBadgeHelper
import quatevio.NotificationsScrollListener
import quatevio.NotificationsViewModel
import quatevio.SwipeToDeleteCallback
import quatevio.applyThemeColors
import quatevio.autoCleared
import quatevio.handleError
import quatevio.isAccessibilityEnabled
import androidx.lifecycle.MutableLiveData
import quatevio.observe
import quatevio.observeResult
import quatevio.viewBinding
import quatevio.observeEvent

/**
 * The navigator is used only to open the admin page for the admin_news_to_moderate slug.
 */
class NotificationsFragment(private val navigator: Navigator) : InjectingBaseFragment() {

  companion object {
    /**
     * Held in the companion, so it is shared by every instance; true triggers a refetch from
     * offset 0, and onSuccess writes false back once that refresh lands.
     */
    val unreadNotificationEvent: MutableLiveData<Boolean> = MutableLiveData()
  }

  /**
   * Scoped to the activity, so when hosted by NotificationsActivity this is the instance its
   * delete-all menu job runs on.
   */
  val viewModel: NotificationsViewModel by activityViewModels { viewModelFactory }

  private val newsViewModel: NewsViewModel by viewModels { viewModelFactory }
  internal val binding by viewBinding(Binder)

  internal var notificationAdapter: NotificationHistoryAdapter by autoCleared()

  private var user: User? = null

  private var scrollListener: EndlessScrollListener? = null
  private var refreshing: Boolean = false
  private var allLoaded: Boolean = false
  /**
   * Counts notifications received since the last reset, without the loader row; zero means the
   * first page is still pending, which is the only time the full-screen loading, empty and error
   * states are used.
   */
  private var loadedCount = 0
  private var snackbar: Snackbar? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsTracker.logScreenView(activity, AppScreen.NOTIFICATION_CENTER)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_notifications, container, false)
  }

  /**
   * Created with the fragment and reading the adapter only at tap time, so it may outlive view
   * recreation and still see the current adapter.
   */
  private val itemListener = NotificationClickListener(this)

  /** Opens what a notification is about, by its category; each tap takes one off the app icon's badge. */
  class NotificationClickListener(val fragment: NotificationsFragment) : NotificationItemListener() {
    override fun onNotificationClick(position: Int) {
      val item = fragment.notificationAdapter.items[position]
      // The loader row takes taps too
      if (item.state != NotificationHistoryState.CONTENT) return
      fragment.viewModel.markNotificationRead(item.id)
      val context = fragment.context
      if (context != null) {
        // Computed before the badge is cleared: with a count of 3 the badge is removed and then
        // set to 2, and with a count of 1 it is removed and stays removed.
        val newBadge = ShortcutBadgeHelper.count - 1
        ShortcutBadgeHelper.removeCount(context)
        if (newBadge > 0) {
          // A launcher that shows no badges is no reason not to open the notification
          try {
            ShortcutBadgeHelper.applyCount(context, newBadge)
          } catch (e: ShortcutBadgeException) {
          }
        }
      }
      // A null or unlisted category falls through to the else branch.
      when (item.notification?.category) {
        NotificationCategory.CHAT -> {
          // Any missing piece returns after the view model has marked the item read but before
          // markAsRead, so the row keeps its unread look until the list reloads; a CHAT tap before
          // the user has loaded also stops here.
          val data = item.data ?: return
          val people = data.people ?: return
          val currentUser = fragment.user ?: return
          val chatContext = fragment.context ?: return
          fragment.markAsRead(item, position)
          val builder = ChatActivity.IntentBuilder(chatContext, people, "notification").apply {
            withUser(currentUser)
            withTalkHash(data.talkId)
          }
          fragment.startActivity(builder.build())
        }
        NotificationCategory.MODERATE -> {
          val contentId = item.data?.contentId ?: return
          val moderationContext = fragment.context ?: return
          fragment.markAsRead(item, position)
          moderationContext.startActivity(ModerationActivity.createIntent(moderationContext, contentId, true, null))
        }
        NotificationCategory.NEWS -> {
          val data = item.data ?: return
          val newsUuid = data.contentUUID ?: return
          val newsContext = fragment.context ?: return
          fragment.markAsRead(item, position)
          val commentUuid = data.commentUUID
          // Request code 0: what the opened screen published comes back to onActivityResult
          if (commentUuid != null) {
            fragment.startActivityForResult(NewsCommentAnchorActivity.newIntent(newsContext, newsUuid, commentUuid, data.parentCommentUUID), 0)
          } else {
            fragment.startActivityForResult(NewsDetailActivity.createIntent(newsContext, newsUuid, false, false), 0)
          }
        }
        NotificationCategory.GAMIFICATION -> {
          val profileContext = fragment.context ?: return
          fragment.markAsRead(item, position)
          fragment.startActivity(ProfileActivity.createIntent(profileContext, false, tab = 1))
        }
        NotificationCategory.FOLLOWER -> {
          // Unlike the other branches, this one marks the row read before checking for a context.
          fragment.markAsRead(item, position)
          val profileContext = fragment.context ?: return
          fragment.startActivity(ProfileActivity.createIntent(profileContext, false, tab = 1))
        }
        else -> {
          if (item.notification?.slug == "admin_news_to_moderate") {
            fragment.navigator.openAdminPage(fragment.requireContext())
          } else {
            // The dashboard that opened this screen goes to the category's tab
            val intent = Intent().apply {
              putExtra(
                "com.orange.quatevio.ui.feature.notification.NotificationsActivity.EXTRA_NOTIFICATION_DESTINATION",
                item.notification?.category?.value
              )
            }
            // Hands the category back to the calling activity and closes this screen.
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            fragment.activity?.finish()
          }
        }
      }
    }
  }

  private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
      binding.swipeRefresh.isRefreshing = true
      // Tells onSuccess to discard the current list and paging state before adding the page
      // fetched from offset 0.
      this@NotificationsFragment.refreshing = true
      this@NotificationsFragment.viewModel.fetchNotificationHistory(0)
    }
  }

  /**
   * Sets the flag on the item in place and stores it back at its slot, so position must still be
   * the item's index in the adapter.
   */
  fun markAsRead(notification: NotificationHistory, position: Int) {
    notification.isRead = true
    notificationAdapter.items[position] = notification
    notificationAdapter.notifyItemChanged(position)
  }

  fun showEmptyState() {
    binding.root.showEmpty(EmptyStateInitializer)
  }

  override fun onPause() {
    super.onPause()
    snackbar?.let {
      if (it.isShown) {
        snackbar?.dismiss()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Starts fetching the user unless a fetch is still running
    val userJob = viewModel.jobs["GET_USER_JOB"]
    if (userJob == null || !userJob.isActive) {
      viewModel.jobs["GET_USER_JOB"] =
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.loadUser() }
    }
    // The adapter below starts empty, so paging starts again from offset 0.
    loadedCount = 0
    allLoaded = false
    this.viewModel.fetchNotificationHistory(loadedCount)
    // Change Unread notifications state
    observe(unreadNotificationEvent) { unreadNotification ->
      if (unreadNotification) {
        refreshing = true
        viewModel.fetchNotificationHistory(0)
      }
    }
    observeResult(viewModel.notificationPagination, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
    // Caches the user for CHAT taps, which need it to build the chat intent.
    observeResult(viewModel.userLiveData, onSuccess = { user: User? -> this.user = user }, onError = ::onError)

    notificationAdapter = NotificationHistoryAdapter(itemListener)
    val layoutManager = LinearLayoutManager(context)
    scrollListener = NotificationsScrollListener(this, layoutManager, layoutManager)

    binding.recyclerNotifications.apply {
      adapter = notificationAdapter
      this.layoutManager = layoutManager
      addOnScrollListener(scrollListener!!)
    }
    binding.swipeRefresh.apply {
      setOnRefreshListener(refreshListener)
      applyThemeColors()
    }

    observe(viewModel.navigationEvents, NavigationEventHandler(this))
    observeEvent(viewModel.actionEvents, "deleteAll", DeleteAllResultHandler(this))

    // Swipe-to-delete is attached only when accessibility is off.
    context?.let {
      if (!it.isAccessibilityEnabled()) {
        ItemTouchHelper(SwipeToDeleteCallback(this)).attachToRecyclerView(binding.recyclerNotifications)
      }
    }
  }

  private fun hideLoading() {
    binding.root.showContent()
  }

  private fun showLoading() {
    // During a pull-to-refresh the swipe spinner is already showing, and once items are loaded the
    // list stays visible, so the full-screen loader appears only for a first load.
    if (loadedCount == 0 && !binding.swipeRefresh.isRefreshing) {
      binding.root.showLoading()
    }
  }

  private fun onSuccess(pagination: NotificationHistoryPagination?) {
    binding.swipeRefresh.isRefreshing = false

    // Puts the scroll listener back at its starting page and clears every row, including any
    // loader row, before the fresh first page is added.
    if (refreshing) {
      scrollListener?.apply {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
      }
      notificationAdapter.apply {
        hasPendingRemoval = false
        items.clear()
        notifyDataSetChanged()
      }
      refreshing = false
      allLoaded = false
      unreadNotificationEvent.value = false
      loadedCount = 0
    }

    pagination?.let { p: NotificationHistoryPagination ->
      val notifications = p.notifications
      // Only an empty first page shows the empty state: with 40 items already loaded, an empty
      // page skips this and is treated as the end below.
      if (notifications != null && notifications.isEmpty() && loadedCount == 0) {
        showEmptyState()
        return
      }
    }

    if (pagination != null) {
      // Counted before the pending loader row is removed, so the next fetch offset counts only
      // real notifications.
      loadedCount += pagination.notifications.size
      notificationAdapter.removePendingItem()

      val limit: Int = pagination.limit
      val sizeFromBackend: Int = pagination.notifications.size

      // A page at least as long as the limit means more may follow. For example, with limit 20, a
      // page of 20 adds a loader row, while a page of 13 marks everything loaded and adds no
      // loader.
      val isOver20 = sizeFromBackend >= limit
      if (isOver20 && pagination.notifications.isNotEmpty()) {
        notificationAdapter.addAll(pagination.notifications)
        // Add loading if allLoaded == false
        if (!allLoaded) {
          notificationAdapter.apply {
            hasPendingRemoval = true
            // The id -1 and the LOADER state keep the click listener from acting on this row, and
            // hasPendingRemoval lets removePendingItem drop it when the next page arrives.
            val loader = NotificationHistory(-1)
            loader.state = NotificationHistoryState.LOADER
            items.add(loader)
            notifyItemInserted(items.size - 1)
          }
        }
      } else {
        // Set all Loaded on screen
        allLoaded = true

        notificationAdapter.addAll(pagination.notifications)
      }
    } else {
      // A null page is treated as the end of the history.
      allLoaded = true
      notificationAdapter.removePendingItem()
    }
  }

  private fun onError(code: Int, message: String) {
    binding.swipeRefresh.isRefreshing = false
    // The full-screen error replaces the list only when handleError returns true and nothing has
    // loaded yet; otherwise the loaded rows stay on screen.
    if (handleError(code, message) && loadedCount == 0) {
      binding.root.showError(ErrorStateInitializer(this@NotificationsFragment, code))
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // result code 1 carries the news its author deleted on the news item's screen, which leaves the server call to its caller
    if (requestCode == 0 && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
      if (resultCode == 1 && data != null) {
        val publishedNews: News? = data.getParcelableExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS")
        publishedNews?.let {
          newsViewModel.onNewsPublished(publishedNews)
          // Runs on the news view model's io dispatcher within its scope, after the in-memory
          // update above.
          newsViewModel.viewModelScope.launch(newsViewModel.dispatcherProvider.io) { newsViewModel.newsRepository.deleteNews(it) }
        }
      }
      // Any matching result sets this activity's own result, so whatever opened the notifications
      // screen learns on finish that news should be reloaded.
      activity?.setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("com.orange.quatevio.ui.feature.notification.RELOAD_NEWS_EXTRA", true)
      })
    }

    super.onActivityResult(requestCode, resultCode, data)
  }
}
