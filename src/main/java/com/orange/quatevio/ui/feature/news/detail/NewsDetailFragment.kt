/*
 * Shows one news post with its comment thread, and turns taps on the post, its comments, poll,
 * players and menus into calls on four view models. onViewCreated reads the news UUID from the
 * activity intent, loads the news, registers an observer on each result stream and then asks for
 * the current user. Only when that user arrives is the comment adapter built and the first page of
 * comments requested. Click callbacks store selectedComment and selectedCommentPosition before
 * starting a request, and the later result callbacks act on whatever those fields hold. Results
 * from the edit, share and settings screens come back through onActivityResult, keyed by the
 * companion's request codes.
 */
package com.orange.quatevio.ui.feature.news.detail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.databinding.FragmentNewsDetailBinding
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Translatable
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.news.NewsDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.NewsModerationDialogFragment
import com.orange.quatevio.ui.feature.news.NewsReportDialogFragment
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import com.orange.quatevio.ui.feature.news.comment.NewsCommentDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity
import com.orange.quatevio.ui.feature.news.comment.NewsCommentReportDialogFragment
import quatevio.CommentAdapter
import com.orange.quatevio.ui.feature.news.upvote.UpvoterBottomSheetFragment
import com.orange.quatevio.util.span.UserName

import java.util.UUID

import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.SaveImageSnackbar
import quatevio.AppScreen
import quatevio.CommentActionListener
import quatevio.CommentMenuListener
import quatevio.NewsItemPopupMenu
import quatevio.CommentModerationAction
import quatevio.CommentOrderComparator
import quatevio.DialogConfirmAction
import quatevio.DownloadCompleteReceiver
import quatevio.LoadMoreCommentsClickListener
import quatevio.NewsDetailErrorHandler
import quatevio.HideLoadingMenuFunction
import quatevio.MenuActionShowLoading
import quatevio.MenuActionSuccess
import quatevio.Navigator
import quatevio.NetworkState
import quatevio.NewsDetailSuccessAction
import quatevio.NewsDetailViewModel2
import quatevio.NewsMenuListener
import quatevio.NewsOptionsPopupMenu
import quatevio.NewsRetryAction
import quatevio.NewsShareActions
import quatevio.NewsSharePopupMenu
import quatevio.NewsViewModel2
import quatevio.OpenSettingsClickListener
import quatevio.CachedValues
import quatevio.ErrorPollFunctionReference
import quatevio.PollVoteHideLoading
import quatevio.PollVoteShowLoading
import quatevio.PollVoteSuccess
import quatevio.Reply
import quatevio.SaveImageAction
import quatevio.SaveImageMenu
import quatevio.ScrollDownRunnable
import quatevio.ScrollToBottomRunnable
import quatevio.SendMessageAction
import quatevio.ShareSnackbarActionListener
import quatevio.ShareSnackbarCallback
import quatevio.showShareConfirmation
import quatevio.SubscribeObserver
import quatevio.TranslateViewModel
import quatevio.UnsubscribeObserver
import quatevio.UserLinkClickListener
import quatevio.VideoFullScreenModeListener
import quatevio.ViewConfig
import quatevio.VoteError
import quatevio.VoteHideLoading
import quatevio.VoteShowLoading
import quatevio.VoteSuccess
import quatevio.WithReply
import quatevio.MediaConfig
import quatevio.WritingViewModel2
import quatevio.YouTubeFullScreenListener
import quatevio.YouTubePlayerStateListener
import quatevio.autoCleared
import quatevio.handleError
import quatevio.keepScreenOn
import quatevio.launchResource
import quatevio.observe
import quatevio.observeResult
import quatevio.setFullScreenMode
import quatevio.viewBinding

/**
 * The navigator opens other screens. The fragment factory is handed to the child fragment manager,
 * so dialogs and sheets shown here are built through it.
 */
class NewsDetailFragment(
    private val navigator: Navigator,
    private val fragmentFactory: FragmentFactory
) : InjectingBaseFragment() {

    /**
     * All four view models are scoped to this fragment and come from the base class's
     * viewModelFactory. They survive configuration changes, together with their result streams and
     * job maps.
     */
    val translationViewModel: TranslateViewModel by viewModels { viewModelFactory }
    val newsViewModel: NewsViewModel2 by viewModels { viewModelFactory }
    val newsDetailViewModel: NewsDetailViewModel2 by viewModels { viewModelFactory }
    val commentComposerViewModel: WritingViewModel2 by viewModels { viewModelFactory }

    /**
     * The binding is valid only while the view exists, so every method that touches it must run
     * between onViewCreated and the view's destruction.
     */
    internal val binding by viewBinding(FragmentNewsDetailBinding::bind)

    /**
     * Assigned only in the currentUser observer. Any path that reads it earlier, such as a menu
     * refresh, depends on the user having loaded first.
     */
    internal var adapterComments: CommentAdapter by autoCleared()

    /**
     * Set by the comment click handlers and read later by the asynchronous result callbacks: child
     * comments, delete, translate and edit. A second click before a result arrives redirects that
     * result to the newer comment.
     */
    var selectedComment: Comment? = null
    var selectedCommentPosition = 0

    /**
     * Read from the intent extra. It is cleared after the first comment page arrives, so the
     * scroll down happens at most once.
     */
    var scrollToCommentsOnLoad = false
    /**
     * Counts the top-level comments already shown and is sent as the offset of the next page. It
     * grows by each page's size and by each comment sent, and goes back to 0 on refresh.
     */
    var commentsOffset: Int = 0
    /**
     * While true, a successful send skips the list and count updates but still clears the
     * composer. Each success resets it to false.
     */
    var isSendingComment = false
    var isSendingCommentReply = false
    /**
     * Holds the video player's original container while the player sits full screen in the root,
     * so onPlayerRelease can put it back. It is null otherwise.
     */
    var fullScreenParent: ViewGroup? = null

    /**
     * Parsed in onViewCreated. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var newsUUID: UUID
    /**
     * The news last passed to onSuccess. Menu, vote and count updates change this instance in
     * place and then rebind it.
     */
    var news: News? = null

    var currentUser: User? = null
    var selectedUser: User? = null

    /**
     * Passed to the news view on every bind. It is changed only by the ONLINE and OFFLINE network
     * states.
     */
    var isOnline = true

    // Receives download completion broadcasts and anchors its messages on the fragment's view.
    val downloadCompleteReceiver = DownloadCompleteReceiver(SaveImageSnackbar { view })

    /**
     * Handles taps inside the comment list. Each position is an adapter index, used to replace or
     * refresh that row in place.
     */
    val commentActionListener = object : CommentActionListener {
        override fun onMediaClick(comment: Comment, position: Int) {
            context?.let { navigator.openFullImage(it, comment.quatevioMedias) }
        }

        // A comment with no language cannot be translated, so the tap does nothing.
        override fun onTranslateClick(comment: Comment, position: Int) {
            val language = comment.language ?: return
            selectedCommentPosition = position
            selectedComment = comment

            // Already showing a cached translation: switch back to the original text without a
            // request.
            if (comment.isTranslated && comment.translatedText != null) {
                comment.isTranslated = false
                adapterComments.replaceComment(position, comment)
            } else if (comment.translatedText != null) {
                comment.isTranslated = true
                adapterComments.replaceComment(position, comment)
            } else {
                adapterComments.updateCommentState(position, isLoadingTranslation = true)
                translationViewModel.translate(language, comment.text ?: "", comment)
            }
        }

        // currentOffset is sent as is, so the next page of replies starts after those already
        // loaded. The row is redrawn right away, and showLoadingChildComments then marks it as
        // loading.
        override fun onShowMoreChildrenClick(comment: Comment, position: Int) {
            selectedComment = comment
            selectedCommentPosition = position
            newsDetailViewModel.loadChildComments(newsUUID, comment.uuid, comment.currentOffset ?: 0)
            adapterComments.replaceComment(position, comment)
        }

        // The spinner is shown before the request. onSuccessVoteComment or onErrorVoteComment
        // clears it at the same position.
        override fun onVoteClick(comment: Comment, position: Int) {
            adapterComments.updateCommentState(position, isLoadingVote = true)
            val parentUUID = comment.parentUUID
            // A comment with a parent is a reply, so both UUIDs go into the request and the job
            // key. Top-level comments use the shorter keys.
            if (parentUUID != null) {
                if (comment.isVoted == true) {
                    val viewModel = newsDetailViewModel
                    val newsUuid = news!!.uuid
                    val commentUuid = comment.uuid
                    // For example, news N, parent P, reply C at row 5 gives
                    // "DISLIKE_NEWS_N_COMMENT_P_COMMENT_C_AT_5_JOB". A second tap while that job
                    // is active starts nothing.
                    val jobKey = DISLIKE_CHILD_COMMENT_JOB.format(newsUuid, parentUUID, commentUuid, position)
                    val job = viewModel.jobs[jobKey]
                    // A new request starts only when no job is stored for this key or the stored
                    // one has finished. Like and dislike use different keys.
                    if (job == null || !job.isActive) {
                        viewModel.jobs[jobKey] =
                            viewModel.voteChildComment(newsUuid, parentUUID, commentUuid, position, false)
                    }
                } else {
                    val viewModel = newsDetailViewModel
                    val newsUuid = news!!.uuid
                    val commentUuid = comment.uuid
                    val jobKey = LIKE_CHILD_COMMENT_JOB.format(newsUuid, parentUUID, commentUuid, position)
                    val job = viewModel.jobs[jobKey]
                    if (job == null || !job.isActive) {
                        viewModel.jobs[jobKey] =
                            viewModel.voteChildComment(newsUuid, parentUUID, commentUuid, position, true)
                    }
                }
            } else if (comment.isVoted == true) {
                val viewModel = newsDetailViewModel
                val newsUuid = news!!.uuid
                val commentUuid = comment.uuid
                val jobKey = DISLIKE_COMMENT_JOB.format(newsUuid, commentUuid, position)
                val job = viewModel.jobs[jobKey]
                if (job == null || !job.isActive) {
                    viewModel.jobs[jobKey] = viewModel.voteComment(newsUuid, commentUuid, position, false)
                }
            } else {
                val viewModel = newsDetailViewModel
                val newsUuid = news!!.uuid
                val commentUuid = comment.uuid
                val jobKey = LIKE_COMMENT_JOB.format(newsUuid, commentUuid, position)
                val job = viewModel.jobs[jobKey]
                if (job == null || !job.isActive) {
                    viewModel.jobs[jobKey] = viewModel.voteComment(newsUuid, commentUuid, position, true)
                }
            }
        }

        // Replies always attach to the top-level comment. A tap on a reply selects its parent, and
        // a parentPosition of -1 means the tapped comment is itself top-level.
        override fun onReplyClick(parentComment: Comment?, parentPosition: Int, comment: Comment, position: Int) {
            selectedComment = parentComment ?: comment
            selectedCommentPosition = if (parentPosition != -1) parentPosition else position

            // The first two components of the selected comment give the UUID and author of the
            // reply target. With no author, the composer stays as it was.
            selectedComment?.let { selected ->
                val (uuid, author) = selected
                if (author != null) {
                    val viewModel = commentComposerViewModel
                    val reply = Reply(uuid, author)
                    viewModel.replyState.value = WithReply(reply)
                    viewModel.setInputEnabled(true)
                }
            }
        }

        override fun onAuthorClick(uuid: UUID, authorName: String) {
            val context = requireContext()
            // One's own name opens one's own profile, whose Back returns here, as openUserProfile.
            if (currentUser?.uuid != uuid) {
                navigator.openUserDetail(context, uuid, authorName, true, "news")
            } else {
                navigator.openProfile(context)
            }
        }

        // currentOffset doubles as the expanded flag: null means the replies were never loaded,
        // and any number means they are shown.
        override fun onShowChildrenClick(comment: Comment, position: Int) {
            selectedComment = comment
            selectedCommentPosition = position
            // First expansion: mark the comment as expanded at offset 0 and ask for its first page
            // of replies.
            if (comment.currentOffset == null) {
                comment.currentOffset = 0
                newsDetailViewModel.loadChildComments(
                    newsUUID,
                    comment.uuid,
                    comment.currentOffset ?: 0
                )
            } else {
                // Collapse: remove the reply rows right after the parent, then reset the parent's
                // reply state.
                adapterComments.removeReplies(position + 1, comment)
                comment.resetChild()
            }
            adapterComments.replaceComment(position, comment)
        }

        // Sets the selection that the delete, report and edit actions of the menu read later.
        override fun onMenuClick(view: View, comment: Comment, position: Int) {
            selectedComment = comment
            selectedCommentPosition = position

            // The third argument is true when the current user wrote the comment. If both author
            // and user are null, it is also true.
            NewsItemPopupMenu(
                requireContext(),
                view,
                currentUser?.uuid == comment.author?.uuid,
                commentDeleteListener
            ).show()
            // The composer stays disabled while the menu is open.
            commentComposerViewModel.setInputEnabled(false)
        }
    }

    /**
     * Poll answers are sent straight to the view model. The result comes back through the
     * pollVoteResult observers.
     */
    val pollVoteListener = object : NewsView.OnPollAnswerListener {
        override fun onPollAnswerClick(position: Int, newsUUID: UUID, answerIndex: Int) {
            newsViewModel.pollVote(newsUUID, answerIndex)
        }
    }

    /**
     * Actions from the news overflow menu. Delete and report are confirmed through dialogs that
     * call back into this fragment.
     */
    val newsMenuListener = object : NewsMenuListener {
        override fun onDeleteClick() {
            val dialog = NewsDeleteDialogFragment()
            dialog.onDeleteConfirmed = DialogConfirmAction(22, this@NewsDetailFragment)
            dialog.show(childFragmentManager, NewsDeleteDialogFragment::class.simpleName)
        }

        override fun onReportClick() {
            val dialog = NewsReportDialogFragment()
            dialog.onReportConfirmed = DialogConfirmAction(23, this@NewsDetailFragment)
            dialog.show(childFragmentManager, NewsReportDialogFragment::class.simpleName)
        }

        // The edited news returns through onActivityResult under NEWS_EDIT_REQUEST_CODE.
        override fun onEditClick() {
            context?.let {
                startActivityForResult(
                    NewsAddEditActivity.newIntent(it, news),
                    NEWS_EDIT_REQUEST_CODE
                )
            }
        }

        // enabled is the current state, so a tap turns notifications off when they are on and on
        // when they are off. Nothing happens until the news has loaded.
        override fun onNotificationClick(enabled: Boolean) {
            news?.uuid?.let { uuid ->
                if (enabled) {
                    newsViewModel.unsubscribe(uuid)
                    AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_NOTIFICATION_OFF, AnalyticsParamSetter.NEWS)
                } else {
                    newsViewModel.subscribe(uuid)
                    AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_NOTIFICATION_ON, AnalyticsParamSetter.NEWS)
                }
            }
        }
    }

    /**
     * Menu actions on the comment stored in selectedComment by onMenuClick.
     */
    val commentDeleteListener = object : CommentMenuListener {
        override fun showDeleteDialog() {
            val dialog = NewsCommentDeleteDialogFragment()
            dialog.onConfirm = DialogConfirmAction(20, this@NewsDetailFragment)
            dialog.show(childFragmentManager, NewsCommentDeleteDialogFragment::class.simpleName)
        }

        override fun showReportDialog() {
            val dialog = NewsCommentReportDialogFragment()
            dialog.onConfirm = DialogConfirmAction(21, this@NewsDetailFragment)
            dialog.show(childFragmentManager, NewsCommentReportDialogFragment::class.simpleName)
        }

        // Does nothing when no comment is selected. The edited comment replaces the row at
        // selectedCommentPosition when the result comes back.
        override fun openEditScreen() {
            context?.let { context ->
                selectedComment?.let { comment ->
                    startActivityForResult(
                        NewsCommentEditActivity.createIntent(context, newsUUID, comment),
                        NEWS_COMMENT_EDIT_REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Handles user mentions and links in the news and comment text.
     */
    val linkClickListener = object : UserLinkClickListener {
        override fun onUserNameClick(userName: UserName) {
            openUserProfile(userName.uuid, userName.name ?: "")
        }

        override fun onUriClick(url: Uri) {
            context?.let { navigator.openUri(it, url) }
        }
    }

    val newsShareListener = NewsShareActions(0, this)

    /**
     * Handles taps on the news post itself. Its vote and favorite requests report back through the
     * newsViewModel result streams.
     */
    val newsInteractionListener = object : NewsView.OnActionClickListener {
        override fun onAuthorClick(uuid: UUID, name: String) {
            openUserProfile(uuid, name)
        }

        override fun onImageLongClick(view: View, uri: Uri) {
            val fragment: Fragment = this@NewsDetailFragment
            fragment.context?.let { context ->
                val listener = SaveImageAction(context, view, uri, fragment, 4)
                SaveImageMenu(context, view, listener).show()
            }
        }

        override fun onShareClick(news: News, position: Int) {
            context?.let { NewsSharePopupMenu(it, binding.news.binding.imgBtnShare, news, newsShareListener, null).show() }
            AnalyticsTracker.trackEvent(
                AnalyticsEvent2.NEWS_SHARE,
                AnalyticsParamSetter.NEWS
            )
        }

        // The loading flag is drawn before the request. Voted news is unvoted, otherwise upvoted,
        // and only the upvote is tracked.
        override fun onVoteClick(news: News, position: Int) {
            news.state.isLoadingVote = true
            binding.news.bindVotes(news)
            if (news.isVoted == true) {
                newsViewModel.unvote(news.uuid, -1)
            } else {
                newsViewModel.upvote(news.uuid, -1)
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2.NEWS_UPVOTE,
                    AnalyticsParamSetter.NEWS
                )
            }
        }

        override fun onVotersClick(news: News, position: Int) = openVoters(news, currentUser?.uuid)

        // Same toggle as voting. Only adding a favorite is tracked.
        override fun onFavoriteClick(news: News, position: Int) {
            news.state.isLoadingFavorite = true
            binding.news.bindFavorite(news)
            if (news.isFavorite == true) {
                newsViewModel.removeFavorite(news.uuid, -1)
            } else {
                newsViewModel.addFavorite(news.uuid, -1)
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2.NEWS_FAVORITE_ADD,
                    AnalyticsParamSetter.NEWS
                )
            }
        }

        override fun onCommentClick(news: News, position: Int) {
        }

        override fun onThumbnailClick(imgView: View, news: News, position: Int) {}

        override fun onShowMoreClick(news: News, position: Int) {}

        override fun onSystemTargetClick(view: View, news: News, position: Int) {}

        override fun onLinkClick(btn: View, uri: Uri) {}

        fun onNewsClick(news: News, position: Int) {
        }

        // requireNotNull throws IllegalArgumentException if the menu is opened before the current
        // user has loaded.
        override fun onMenuClick(view: View, news: News, position: Int) {
            context?.let {
                val userUuid = requireNotNull(currentUser?.uuid)
                NewsOptionsPopupMenu(
                    it,
                    view,
                    userUuid,
                    news,
                    newsMenuListener,
                    null
                ).show()
            }
        }

        // Opens the full-screen gallery at the tapped media index.
        override fun onMediaListClick(quatevioMedias: List<QuatevioMedia>, position: Int) {
            navigator.openFullImage(requireContext(), quatevioMedias, position)
        }

        // Same three cases as for comments. Cached toggles rebind through onSuccess, and only a
        // real request is tracked.
        override fun onTranslateClick(news: News, position: Int) {
            val language = news.language ?: return

            if (news.isTranslated && news.translatedText != null) {
                news.isTranslated = false
                onSuccess(news)
            } else if (news.translatedText != null) {
                news.isTranslated = true
                onSuccess(news)
            } else {
                news.state.isLoadingTranslation = true
                binding.news.bindTranslation(news)
                translationViewModel.translate(language, news.text ?: "", news)
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2.NEWS_TRANSLATE,
                    AnalyticsParamSetter.NEWS
                )
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    val fullScreenPlayerListener = object : NewsView.NewsDisplayMarker {}

    /**
     * Moves the video view into the root while it plays full screen, and back to its first
     * container when full screen ends.
     */
    val videoPlayerFullScreenListener = object : NewsView.OnVideoPlayerListener {
        override fun onPlayerReady(playerView: StyledPlayerView) {
            activity?.setFullScreenMode(true)
            this@NewsDetailFragment.keepScreenOn()
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // The parent is read before removal, because the view has no parent after removeView.
            // A parent that is not a ViewGroup leaves the field null.
            fullScreenParent = playerView.parent as? ViewGroup
            fullScreenParent?.removeView(playerView)
            binding.root.addView(playerView)
            (activity as? NewsDetailActivity)?.setFullscreen(true)
        }

        // Undoes onPlayerReady in reverse order: screen mode and orientation first, then the view
        // goes back to the saved container.
        override fun onPlayerRelease(playerView: StyledPlayerView) {
            activity?.setFullScreenMode(false)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            binding.root.removeView(playerView)
            fullScreenParent?.addView(playerView)
            (activity as? NewsDetailActivity)?.setFullscreen(false)
            fullScreenParent = null
        }
    }

    /**
     * The factory must be set before super.onCreate, because the fragment manager recreates saved
     * child fragments during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_DETAIL)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news_detail_toolbar, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call, onCreateOptionsMenu is not called and the refresh action never
        // appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_news_detail, container, false)
    }

    override
    /**
     * Refresh reloads the news and rebuilds the comments from the first page.
     */
    fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_refresh -> {
            newsDetailViewModel.loadNews(newsUUID)
            val adapter = adapterComments
            adapter.comments.clear()
            adapter.notifyDataSetChanged()
            // The offset must be back at 0 before loading. Otherwise the first request would skip
            // as many comments as were shown before the list was cleared.
            commentsOffset = 0
            newsDetailViewModel.loadComments(newsUUID, commentsOffset)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Unregisters the receiver registered in onResume. The two calls must stay paired, or
     * unregisterReceiver throws.
     */
    override fun onPause() {
        activity?.unregisterReceiver(downloadCompleteReceiver)
        super.onPause()
    }

    /**
     * Only the storage request code is handled. An empty grantResults, as on a cancelled request,
     * does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != RC_STORAGE_PERMISSION) return
        val anchor = binding.root
        // Granted: the image whose URI was cached before the request is downloaded. Nothing is
        // downloaded if no URI is cached.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            context?.let { context ->
                CachedValues.cachedUri?.let { uri ->
                    SaveImageMenu.enqueueDownload(context, uri, SaveImageAction.IMAGE)
                }
            }
        } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Reached only after a denial where Android no longer offers a rationale, so the
            // snackbar points to the app settings. A plain denial shows nothing.
            val snackbar = Snackbar.make(anchor, R.string.common_toaster_parameters_body, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.sidemenu_settings, OpenSettingsClickListener(2, 8, this))
            snackbar.show()
        }
    }

    /**
     * Download completion broadcasts are received only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        activity?.registerReceiver(
            downloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // UUID.fromString throws IllegalArgumentException for a malformed string. It is rethrown
        // with the extra's name so the crash shows which input was bad.
        newsUUID = try {
            UUID.fromString(activity?.intent?.getStringExtra(EXTRA_NEWS_UUID))
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(
                "$EXTRA_NEWS_UUID  is mandatory field.",
                e
            )
        }

        // With no activity or no extra, the value is false.
        scrollToCommentsOnLoad = activity?.intent?.getBooleanExtra(EXTRA_NEWS_SCROLLDOWN, false) ?: false
        newsDetailViewModel.loadNews(newsUUID)

        commentComposerViewModel.setMediaConfig(MediaConfig(true, true, true, false, false))
        commentComposerViewModel.setViewConfig(ViewConfig(false, true, true))
        commentComposerViewModel.setHint(getString(R.string.news_comment_hint_reply))
        // The composer's length limit comes from an integer resource.
        commentComposerViewModel.maxCount.value = resources.getInteger(R.integer.comments_max_count)

        observe(commentComposerViewModel.sendMerged) { (message, event) ->
            event.handle(MESSAGE_TO_SEND_EVENT, SendMessageAction(2, this, message))
        }

        // Both action streams report success to the same success class, told apart by its first
        // argument.
        observeResult(newsViewModel.actionResult, onSuccess = NewsDetailSuccessAction(0, this))
        observeResult(newsDetailViewModel.commentActionResult, onSuccess = NewsDetailSuccessAction(1, this))
        observe(newsDetailViewModel.commentActionResult) { }
        observeResult(newsDetailViewModel.errorEvent, onError = { code: Int, message: String ->
            handleError(code, message)
        })
        // Each emission builds a new adapter and requests comments at the current offset. The user
        // must not be null, since its UUID is passed to the adapter.
        observeResult(newsViewModel.currentUser, onSuccess = { user: User? ->
            currentUser = user
            adapterComments = CommentAdapter(commentActionListener, linkClickListener, user!!.uuid, false)
            val recycler = binding.recyclerComments
            recycler.adapter = adapterComments
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            binding.txtLoadMoreComments.setOnClickListener(LoadMoreCommentsClickListener(this))
            // The comments go into this adapter, so they are asked for once it stands.
            newsDetailViewModel.loadComments(newsUUID, commentsOffset)
        })

        // Callbacks are given by position in the order hide, show, success, error, so changing the
        // order swaps their roles.
        observeResult(newsDetailViewModel.newsResult, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
        observeResult(
            newsDetailViewModel.commentsResult,
            ::hideLoadingGetComments,
            ::showLoadingGetComments,
            ::onSuccessGetComments,
            ::onErrorComments
        )
        observeResult(
            newsDetailViewModel.sendCommentResult,
            onSuccess = ::onSuccessSendComment,
            onError = ::onErrorSendComment
        )
        observeResult(
            newsDetailViewModel.sendCommentOfCommentResult,
            onSuccess = ::onSuccessSendCommentOfComment,
            onError = ::onErrorSendCommentOfComment
        )
        // No success handler: the row was already removed when loading started, so only an error
        // needs work.
        observeResult(
            newsDetailViewModel.deleteCommentResult,
            onLoading = ::showLoadingDeleteComment,
            onError = ::onErrorDeleteComment
        )
        observeResult(
            newsDetailViewModel.childCommentsResult,
            onLoading = ::showLoadingChildComments,
            onSuccess = ::onSuccessChildComments,
            onError = ::onErrorChildComments
        )
        observeResult(
            translationViewModel.translationLiveData,
            onSuccess = ::onSuccessTranslated,
            onError = ::onErrorTranslated
        )

        // Each ONLINE or OFFLINE change rebinds the loaded news with the new isOnline flag. A null
        // or other state only hides the banner and leaves isOnline unchanged.
        observe(newsViewModel.networkState) { state: NetworkState? ->
            when (state) {
                NetworkState.ONLINE -> {
                    TransitionManager.beginDelayedTransition(binding.viewDetail, AutoTransition())
                    binding.offlineBanner.root.visibility = View.GONE
                    isOnline = true
                    news?.let { onSuccess(it) }
                }

                NetworkState.OFFLINE -> {
                    TransitionManager.beginDelayedTransition(binding.viewDetail, null)
                    binding.offlineBanner.root.visibility = View.VISIBLE
                    isOnline = false
                    news?.let { onSuccess(it) }
                }

                else -> binding.offlineBanner.root.visibility = View.GONE
            }
        }
        observe(newsViewModel.subscribeResult, SubscribeObserver(this))
        observe(newsViewModel.unsubscribeResult, UnsubscribeObserver(this))
        observeResult(
            newsViewModel.menuActionResult,
            HideLoadingMenuFunction(this),
            MenuActionShowLoading(this),
            MenuActionSuccess(this),
            NewsDetailErrorHandler(this)
        )
        observeResult(
            newsViewModel.voteResult,
            VoteHideLoading(this),
            VoteShowLoading(this),
            VoteSuccess(this),
            VoteError(this)
        )
        observeResult(
            newsViewModel.pollVoteResult,
            PollVoteHideLoading(this),
            PollVoteShowLoading(this),
            PollVoteSuccess(this),
            ErrorPollFunctionReference(this)
        )
        // Requested after all observers are registered, so the user result that builds the adapter
        // is observed.
        newsViewModel.loadCurrentUser()

        commentComposerViewModel.startMentionsSearch(binding.viewMentions, "")

        // Let the embedded players follow the fragment lifecycle.
        val lifecycleNewsView = binding.news
        // The YouTube player, the video player lifecycle and the news view each receive this
        // fragment's lifecycle events.
        lifecycle.addObserver(lifecycleNewsView.youtubeBinding.youtubePlayer)
        lifecycle.addObserver(lifecycleNewsView.playerLifecycle)
        lifecycle.addObserver(lifecycleNewsView)

        // The YouTube state and full-screen listeners both act on the same news view.
        val youTubeNewsView = binding.news
        val playerStateListener = YouTubePlayerStateListener(youTubeNewsView)
        val youTubeFullScreenListener = YouTubeFullScreenListener(youTubeNewsView, fullScreenPlayerListener)
        youTubeNewsView.youtubeBinding.youtubePlayer.addYouTubePlayerListener(playerStateListener)
        youTubeNewsView.youtubeBinding.youtubePlayer.addFullscreenListener(youTubeFullScreenListener)

        val videoNewsView = binding.news
        // The video controller's full-screen toggle calls onPlayerReady and onPlayerRelease
        // through this listener.
        videoNewsView.videoBinding.videoPlayer.setControllerOnFullScreenModeChangedListener(
            VideoFullScreenModeListener(videoNewsView, videoPlayerFullScreenListener)
        )

        // Taps on the post work only after this assignment, at the end of view setup.
        binding.news.onActionClickListener = newsInteractionListener
    }

    /**
     * Loading callbacks for the news swap the whole root between content and loading states.
     */
    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    /**
     * INVISIBLE keeps the progress bar's space, so the layout does not jump.
     */
    private fun hideLoadingGetComments() {
        binding.progressComments.visibility = View.INVISIBLE
    }

    /**
     * The load-more link is hidden while a page loads, so it cannot be tapped twice.
     * onSuccessGetComments shows it again when more may follow.
     */
    private fun showLoadingGetComments() {
        binding.progressComments.visibility = View.VISIBLE
        binding.txtLoadMoreComments.visibility = View.INVISIBLE
    }

    /**
     * Loading state of the news menu, drawn from the news' own state. These calls do nothing
     * before the news has loaded.
     */
    internal fun hideLoadingMenu() {
        news?.let {
            it.state.isLoadingMenu = false
            binding.news.bindMenu(it)
        }
    }

    internal fun showLoadingMenu() {
        news?.let {
            it.state.isLoadingMenu = true
            binding.news.bindMenu(it)
        }
    }

    internal fun hideLoadingPoll() {
        binding.news.setPollLoading(false)
    }

    internal fun showLoadingPoll() {
        binding.news.setPollLoading(true)
    }

    /**
     * The retry action also receives the error code.
     */
    private fun onError(code: Int, message: String) {
        // Handling below runs only when handleError returns true.
        if (handleError(code, message)) {
            binding.root.showError(NewsRetryAction(this, code))
        }
    }

    internal fun onErrorSubscribe(code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
        }
    }

    internal fun onErrorUnsubscribe(code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
        }
    }

    internal fun onErrorVote(code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
        }
    }

    internal fun onErrorFavorite(code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
        }
    }

    /**
     * The reply row stops loading and goes back to collapsed. currentOffset is left as it was.
     */
    private fun onErrorChildComments(code: Int, message: String) {
        if (handleError(code, message)) {
            selectedComment?.step = Comment.Step.HIDE
            adapterComments.replaceComment(selectedCommentPosition, selectedComment)
        }
    }

    /**
     * The spinner is cleared only when handleError returns true. The position comes from the
     * failed vote, not from the selection.
     */
    internal fun onErrorVoteComment(position: Int, code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
            adapterComments.updateCommentState(position, isLoadingVote = false)
        }
    }

    /**
     * No other UI change: the list keeps what it already shows.
     */
    private fun onErrorComments(code: Int, message: String) {
        handleError(code, message)
    }

    /**
     * Undoes showLoadingDeleteComment: the comment goes back at the same row, and the count
     * regains it plus its replies.
     */
    private fun onErrorDeleteComment(code: Int, message: String) {
        if (handleError(code, message)) {
            adapterComments.insertComment(selectedCommentPosition, selectedComment)
            news?.let {
                // For example, a count of 6 after removing a comment with 3 replies goes back to 6
                // + 3 + 1 = 10. A null count stays null.
                it.commentCount = it.commentCount?.plus((selectedComment?.commentCount ?: 0) + 1)
            }
            binding.news.binding.txtComment.text = news?.commentCount.toString()
            onErrorShowDialog(code)
        }
    }

    /**
     * A 410 also redraws the poll from the stored news, and onErrorShowDialog shows the
     * poll-expired message for it.
     */
    internal fun onErrorPollVote(code: Int, message: String) {
        if (handleError(code, message)) {
            onErrorShowDialog(code)
            if (code == 410) {
                news?.let { binding.news.bindPoll(it, pollVoteListener, linkClickListener) }
            }
        }
    }

    /**
     * Sending is reset first, so the composer recovers even when handleError returns false. A 403
     * opens the moderation dialog instead of the error dialog.
     */
    private fun onErrorSendComment(code: Int, message: String) {
        commentComposerViewModel.setSendEnabled(true)
        if (handleError(code, message)) {
            if (code == 403) {
                val dialog = NewsModerationDialogFragment(getString(R.string.news_dialog_moderation_message))
                dialog.onConfirm = CommentModerationAction(0, this)
                dialog.onModify = CommentModerationAction(1, this)
                dialog.show(childFragmentManager, NewsModerationDialogFragment::class.simpleName)
            } else {
                onErrorShowDialog(code)
            }
        }
    }

    /**
     * Same handling as onErrorSendComment, for replies.
     */
    private fun onErrorSendCommentOfComment(code: Int, message: String) {
        commentComposerViewModel.setSendEnabled(true)
        if (handleError(code, message)) {
            if (code == 403) {
                val dialog = NewsModerationDialogFragment(getString(R.string.news_dialog_moderation_message))
                dialog.onConfirm = CommentModerationAction(0, this)
                dialog.onModify = CommentModerationAction(1, this)
                dialog.show(childFragmentManager, NewsModerationDialogFragment::class.simpleName)
            } else {
                onErrorShowDialog(code)
            }
        }
    }

    private fun onErrorTranslated(code: Int, message: String) {
        if (handleError(code, message)) {
            val newsView = binding.news
            // Placeholder news used only to clear the translation loading state.
            val placeholder = News(UUID.randomUUID())
            placeholder.state.isLoadingTranslation = false
            // It is not known whether the news or a comment failed, so the loading state is
            // cleared on both, and on the row at selectedCommentPosition.
            news?.state?.isLoadingTranslation = false
            newsView.bindTranslation(placeholder)
            adapterComments.updateCommentState(selectedCommentPosition, isLoadingTranslation = false)
            // Code 2 gets the network description, and every other code the technical one.
            val errorMessage = when (code) {
                2 -> getString(R.string.state_error_description_network)
                else -> getString(R.string.common_technical_error_description)
            }
            ErrorDialogFragment(errorMessage).show(childFragmentManager, ErrorDialogFragment::class.simpleName)
        }
    }

    /**
     * Replies belong to selectedComment. They are inserted right after its row at
     * selectedCommentPosition.
     */
    private fun onSuccessChildComments(pagination: NewsCommentPagination?) {
        if (pagination == null) return
        selectedComment?.let { comment ->
            val offset = comment.currentOffset ?: 0
            // For example, offset 10 and 10 replies returned give 20, so the next page starts at
            // the 21st reply.
            comment.currentOffset = pagination.comments.size + offset
        }
        // A full page means more may exist (step MORE); a short or empty page ends the list (step
        // HIDE). With limit 10, 10 replies give MORE and 4 give HIDE.
        if (pagination.comments.size >= pagination.limit && pagination.comments.isNotEmpty()) {
            selectedComment?.step = Comment.Step.MORE
        } else {
            selectedComment?.step = Comment.Step.HIDE
        }
        adapterComments.replaceComment(selectedCommentPosition, selectedComment)
        adapterComments.addComments(selectedCommentPosition + 1, pagination.comments)
    }

    internal fun onSuccessVoteComment(position: Int, comment: Comment) {
        adapterComments.replaceComment(position, comment)
        adapterComments.updateCommentState(position, isLoadingVote = false)
    }

    /**
     * Top-level comments are added before any already shown, and the offset and load-more link
     * follow the page size.
     */
    private fun onSuccessGetComments(pagination: NewsCommentPagination?) {
        if (pagination == null) return
        val adapter = adapterComments
        // Each comment is put on top of the list in turn.
        for (comment in pagination.comments.sortedWith(CommentOrderComparator<Comment>(4))) {
            // Because each one goes to index 0, the sorted order ends up reversed: sorted [a, b,
            // c] are shown as c, b, a, ahead of earlier rows.
            adapter.comments.add(0, comment)
            adapter.notifyItemInserted(0)
        }
        if (scrollToCommentsOnLoad) {
            // The scroll is posted so it runs after the inserted rows have been laid out.
            binding.scrollViewNewsDetail.post(ScrollDownRunnable(this))
            scrollToCommentsOnLoad = false
        }
        commentsOffset = pagination.comments.size + commentsOffset
        // Same rule as for replies. With a limit of 20, a page of 20 shows the load-more link and
        // a page of 7 hides it.
        if (pagination.comments.size >= pagination.limit && pagination.comments.isNotEmpty()) {
            binding.txtLoadMoreComments.visibility = View.VISIBLE
        } else {
            binding.txtLoadMoreComments.visibility = View.GONE
        }
    }

    /**
     * Called through the subscribe observer. The menu is redrawn so it shows the new notification
     * state.
     */
    internal fun onSuccessSubscribe(result: Unit) {
        Snackbar.make(binding.root, R.string.news_activation_notifications_confirm, Snackbar.LENGTH_SHORT).show()
        news?.let {
            it.isSubscribe = true
            binding.news.bindMenu(it)
        }
    }

    internal fun onSuccessUnsubscribe(result: Unit) {
        Snackbar.make(binding.root, R.string.news_deactivitation_notifications_confirm, Snackbar.LENGTH_SHORT).show()
        news?.let {
            it.isSubscribe = false
            binding.news.bindMenu(it)
        }
    }

    /**
     * The translated object decides where the result goes. Comments are redrawn at
     * selectedCommentPosition, and news is rebound through onSuccess.
     */
    private fun onSuccessTranslated(translatable: Translatable?) {
        when (translatable) {
            is Comment -> {
                translatable.state.isLoadingTranslation = false
                adapterComments.replaceComment(selectedCommentPosition, translatable)
            }

            is News -> {
                translatable.state.isLoadingTranslation = false
                onSuccess(translatable)
            }
        }
    }

    /**
     * A new top-level comment is added as the last row, and the view scrolls down to it.
     */
    private fun onSuccessSendComment(comment: Comment?) {
        if (!isSendingComment) {
            // The offset also counts the comment now shown, so the next page request starts after
            // it.
            commentsOffset++
            if (comment != null) {
                adapterComments.insertComment(adapterComments.itemCount, comment)
            }
            binding.scrollViewNewsDetail.post(ScrollToBottomRunnable(this))
            // A null count stays null, and the label then reads "null".
            news?.let { it.commentCount = it.commentCount?.plus(1) }
            binding.news.binding.txtComment.text = news?.commentCount.toString()
        }
        // The flag and the composer are reset even when the list update was skipped.
        isSendingComment = false
        commentComposerViewModel.clearInput()
    }

    /**
     * The new reply is attached under selectedComment, which onReplyClick set to the top-level
     * comment.
     */
    private fun onSuccessSendCommentOfComment(comment: Comment?) {
        if (!isSendingCommentReply) {
            if (comment != null) {
                selectedComment?.let { parent ->
                    if (parent.currentOffset == null) {
                        parent.currentOffset = 0
                        parent.commentCount = parent.commentCount?.plus(1)
                        adapterComments.notifyItemChanged(selectedCommentPosition)
                        newsDetailViewModel.loadChildComments(newsUUID, parent.uuid, parent.currentOffset ?: 0)
                    } else {
                        // The replies are already shown, so the new reply is added to them
                        // directly.
                        adapterComments.addReply(comment)
                    }
                }
            }
            news?.let { it.commentCount = it.commentCount?.plus(1) }
            binding.news.binding.txtComment.text = news?.commentCount.toString()
        }
        isSendingCommentReply = false
        commentComposerViewModel.clearInput()
    }

    /**
     * Runs when deletion starts: the row is removed before the server answers, and
     * onErrorDeleteComment puts it back on failure.
     */
    private fun showLoadingDeleteComment() {
        adapterComments.removeComment(selectedCommentPosition, selectedComment)
        news?.let {
            val commentCount = it.commentCount
            // The count loses the comment and all its replies. For example, 10 minus (3 + 1) gives
            // 6.
            it.commentCount = if (commentCount != null) {
                commentCount - ((selectedComment?.commentCount ?: 0) + 1)
            } else {
                null
            }
        }
        binding.news.binding.txtComment.text = news?.commentCount.toString()
    }

    /**
     * Marks the selected comment's reply area as loading until onSuccessChildComments or
     * onErrorChildComments sets HIDE or MORE.
     */
    private fun showLoadingChildComments() {
        selectedComment?.step = Comment.Step.LOAD
        adapterComments.replaceComment(selectedCommentPosition, selectedComment)
    }

    /**
     * Code 2 shows the network message and 410 the expired-poll message. Any other code shows the
     * generic technical error.
     */
    private fun onErrorShowDialog(errorCode: Int) {
        val errorMessage = when (errorCode) {
            2 -> getString(R.string.state_error_description_network)
            410 -> getString(R.string.news_poll_expired_popin_body)
            else -> getString(R.string.common_technical_error_description)
        }
        ErrorDialogFragment(errorMessage).show(childFragmentManager, ErrorDialogFragment::class.simpleName)
    }

    /**
     * Same routing as the comment author tap, but does nothing while the fragment has no context.
     */
    fun openUserProfile(uuid: UUID, name: String) {
        context?.let { context ->
            if (currentUser?.uuid != uuid) {
                navigator.openUserDetail(context, uuid, name, true, "news")
            } else {
                navigator.openProfile(context)
            }
        }
    }

    /**
     * Every bind of the news goes through here: the first load, network changes, translation
     * toggles and edits. A null news shows the empty state.
     */
    internal fun onSuccess(news: News?) {
        if (news == null) {
            binding.root.showEmpty()
            return
        }

        this.news = news
        val viewModel = newsDetailViewModel
        val uuid = news.uuid
        // The view is recorded with a key per news. A new request starts only if no earlier one is
        // still running, so a rebind after it finished records another view.
        val jobKey = VIEW_NEWS_JOB.format(uuid)
        val job = viewModel.jobs[jobKey]
        if (job == null || !job.isActive) {
            viewModel.jobs[jobKey] = viewModel.launchResource(viewModel.dispatcher, viewModel.errorEvent, {
                viewModel.viewNews(uuid)
            })
        }
        // The binding uses the current isOnline, so calling this again after a network change
        // redraws the post for that state.
        binding.news.bind(
            news,
            linkClickListener,
            pollVoteListener,
            isOnline
        )
    }

    /**
     * Each request code maps to one screen or permission flow started from this fragment. Unknown
     * codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored in every branch except video download, whose settings
        // screen returns no data.
        val data = data ?: if (requestCode == RC_WRITE_EXTERNAL_VIDEO_STORAGE) Intent() else return

        when (requestCode) {
            NEWS_EDIT_REQUEST_CODE -> {
                // The news as edited goes back to the caller (the list shows its new text), and the
                // screen closes.
                news = data.getParcelableExtra(EXTRA_NEWS) ?: news
                activity?.setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTRA_NEWS, news) })
                activity?.finish()
            }

            NEWS_COMMENT_EDIT_REQUEST_CODE -> {
                val editedComment = data.getParcelableExtra<Comment>(EXTRA_NEWS_COMMENT)

                // When the forced flag is set, the row is left unchanged. Otherwise the edited
                // comment, which may be null, replaces the row at selectedCommentPosition.
                if (!data.getBooleanExtra(EXTRA_NEWS_COMMENT_FORCED, false)) {
                    adapterComments.replaceComment(
                        selectedCommentPosition,
                        editedComment
                    )
                }
            }

            // The confirmation snackbar appears only for RESULT_OK. Any other result does nothing.
            SHARE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    showShareConfirmation(binding.root, ShareSnackbarActionListener(this), ShareSnackbarCallback(this))
                }
            }

            // Runs the download only if a URI is cached and the write permission is now granted.
            // Otherwise returning from settings does nothing.
            RC_WRITE_EXTERNAL_VIDEO_STORAGE -> {
                context?.let { context ->
                    val uri = CachedValues.cachedUri
                    if (uri != null && ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SaveImageMenu.enqueueDownload(context, uri, SaveImageAction.VIDEO)
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Request codes, intent extra keys and job key templates shared by the methods above.
     */
    companion object {
        /**
         * The request codes are distinct powers of two, so no two flows share a code in
         * onActivityResult or onRequestPermissionsResult.
         */
        private const val NEWS_EDIT_REQUEST_CODE = 1
        private const val NEWS_COMMENT_EDIT_REQUEST_CODE = 2
        private const val RC_STORAGE_PERMISSION = 4
        private const val RC_WRITE_EXTERNAL_VIDEO_STORAGE = 8
        private const val SHARE_REQUEST_CODE = 16

        /**
         * These keys are read from intents, so each must match the key used by the screen that
         * writes the extra.
         */
        private const val EXTRA_NEWS_UUID = "com.orange.quatevio.ui.feature.news.detail.EXTRA_NEWS_UUID"
        private const val EXTRA_NEWS_SCROLLDOWN = "com.orange.quatevio.ui.feature.news.detail.EXTRA_NEWS_SCROLLDOWN"
        private const val EXTRA_NEWS = "com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS"
        private const val EXTRA_NEWS_COMMENT =
            "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_COMMENT"
        private const val EXTRA_NEWS_COMMENT_FORCED =
            "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_COMMENT_FORCED"
        private const val MESSAGE_TO_SEND_EVENT =
            "com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment.MESSAGE_TO_SEND_EVENT"

        /**
         * In the job key templates, %s takes a UUID and %d the adapter position. Vote keys
         * therefore differ per comment, per row and per direction.
         */
        private const val VIEW_NEWS_JOB = "VIEW_NEWS_%s_JOB"
        private const val LIKE_COMMENT_JOB = "LIKE_NEWS_%s_COMMENT_%s_AT_%d_JOB"
        private const val DISLIKE_COMMENT_JOB = "DISLIKE_NEWS_%s_COMMENT_%s_AT_%d_JOB"
        private const val LIKE_CHILD_COMMENT_JOB = "LIKE_NEWS_%s_COMMENT_%s_COMMENT_%s_AT_%d_JOB"
        private const val DISLIKE_CHILD_COMMENT_JOB = "DISLIKE_NEWS_%s_COMMENT_%s_COMMENT_%s_AT_%d_JOB"
    }
}

/** Who liked [news], in a sheet over this screen; the news lists open the same one from their rows. */
fun Fragment.openVoters(news: News, userUuid: UUID?) {
    // The sheet is built through the caller's child fragment factory, so that factory must be able
    // to create UpvoterBottomSheetFragment. NewsDetailFragment sets its factory in onCreate.
    val fragment = childFragmentManager.fragmentFactory.instantiate(
        requireContext().classLoader,
        UpvoterBottomSheetFragment::class.qualifiedName!!
    ) as UpvoterBottomSheetFragment
    fragment.newsUUID = news.uuid
    fragment.userUuid = userUuid
    // A null vote count is shown as 0 likes.
    fragment.likeCount = news.voteCount ?: 0
    fragment.show(childFragmentManager, UpvoterBottomSheetFragment::class.simpleName)
    AnalyticsTracker.trackEvent(
        AnalyticsEvent2.NEWS_UPVOTERS,
        AnalyticsParamSetter.NEWS
    )
}
