/*
 * Loads one news item for a given news id, comment id and optional parent comment id, shows its
 * comments in a list, and lets the user vote on, translate, reply to, expand, edit, delete and
 * report them. Taps on rows reach commentListener and menuListener, which record the row in
 * currentComment and currentPosition before they call a view model. The results come back through
 * the observers registered in onCreate, and these update the adapter at currentPosition. The
 * adapter is created only once the current user has loaded, so nothing on the list can change
 * before that.
 */
package com.orange.quatevio.ui.feature.news.comment.anchor

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.Translatable
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.news.NewsModerationDialogFragment
import com.orange.quatevio.ui.feature.news.comment.NewsCommentDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity
import com.orange.quatevio.ui.feature.news.comment.NewsCommentReportDialogFragment
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.util.span.UserName
import com.orange.quatevio.widget.StateView
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.CommentActionListener
import quatevio.CommentAdapter
import quatevio.CommentAnchorResultHandler
import quatevio.NewsCommentStateObserver
import quatevio.ReportConfirmationHandler
import quatevio.CommentMenuListener
import quatevio.CommentReplyState
import quatevio.DownloadCompleteReceiver
import quatevio.MediaConfig
import quatevio.Navigator
import com.orange.quatevio.databinding.NewsCommentAnchorBinding
import quatevio.NewsCommentItem
import quatevio.NewsDetailViewModel
import quatevio.NewsItemPopupMenu
import quatevio.OwnCommentAnchorTarget
import quatevio.Reply
import quatevio.SaveImageSnackbar
import quatevio.TranslateViewModel
import quatevio.UserLinkClickListener
import quatevio.ViewConfig
import quatevio.WithReply
import quatevio.WritingViewModel2
import quatevio.observe
import androidx.core.text.parseAsHtml
import quatevio.handleError
import quatevio.observeEvent
import quatevio.observeResult
import java.util.UUID
import javax.inject.Inject

class NewsCommentAnchorActivity : BaseInjectedActivity() {
    private val translationViewModel: TranslateViewModel by viewModels { viewModelFactory }
    private val replyViewModel: WritingViewModel2 by viewModels { viewModelFactory }
    private val commentsViewModel: NewsDetailViewModel by viewModels { viewModelFactory }
    /**
     * Created on first use, on the main thread, with no locking; onCreate reads it first through
     * setContentView.
     */
    internal val binding: NewsCommentAnchorBinding by lazy(LazyThreadSafetyMode.NONE) {
        NewsCommentAnchorBinding.inflate(layoutInflater)
    }
    @Inject lateinit var navigator: Navigator
    /**
     * Stays null until commentsViewModel.currentUser delivers a non-null user, and every adapter
     * call here uses ?., so updates sent before then are dropped.
     */
    internal var commentsAdapter: CommentAdapter? = null
    /**
     * Set in onCreate from the intent extras; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentUUID: UUID
    private var parentCommentUUID: UUID? = null
    /**
     * The comment and row position of the last row action (translate, vote aside, reply, expand,
     * menu); asynchronous results such as child pages and translations are applied to whatever
     * these hold when the result arrives.
     */
    private var currentComment: Comment? = null
    private var currentPosition: Int = 0
    private var isPendingAction: Boolean = false
    private var isLoadingMore: Boolean = false
    private lateinit var newsUUID: UUID
    private var currentUser: User? = null
    /**
     * The lambda reads binding.root only when the snackbar needs it, so building the receiver here
     * does not touch the view hierarchy.
     */
    private val downloadReceiver = DownloadCompleteReceiver(SaveImageSnackbar { binding.root })
    private val commentListener: CommentActionListener = object : CommentActionListener {
        override fun onMediaClick(comment: Comment, position: Int) {
            navigator.openFullImage(this@NewsCommentAnchorActivity, comment.quatevioMedias)
        }

        // Three cases: if a translation is cached and shown, it switches back to the original
        // text; if it is cached but hidden, it switches to the translation; otherwise it requests
        // one. A comment with no language does nothing.
        override fun onTranslateClick(comment: Comment, position: Int) {
            comment.language?.let { language ->
                currentPosition = position
                currentComment = comment
                if (comment.isTranslated && comment.translatedText != null) {
                    comment.isTranslated = false
                    commentsAdapter?.replaceComment(position, comment)
                } else if (comment.translatedText != null) {
                    comment.isTranslated = true
                    commentsAdapter?.replaceComment(position, comment)
                } else {
                    // A null text is sent as an empty string; the result reaches onTranslated,
                    // which replaces the row at currentPosition.
                    translationViewModel.translate(language, comment.text ?: "", comment)
                }
            }
        }

        override fun onShowMoreChildrenClick(comment: Comment, position: Int) {
            currentComment = comment
            currentPosition = position
            // Requests the next page starting after the replies already loaded, for example offset
            // 10 after one full page of 10; onSuccessChildComments advances the offset.
            commentsViewModel.loadChildComments(newsUUID, comment.uuid, comment.currentOffset ?: 0)
            commentsAdapter?.replaceComment(position, comment)
        }

        override fun onVoteClick(comment: Comment, position: Int) {
            // The row is marked as voted before the request; onVoteError passes false for the same
            // position if the request fails and handleError returns true.
            commentsAdapter?.updateCommentState(position, true)
            // This local is the comment's own parent id and hides the activity field of the same
            // name; it decides between voteComment and voteSubComment.
            val parentCommentUUID = comment.parentUUID
            // A vote request is only started when no request for the same key is still running
            if (parentCommentUUID == null) {
                if (comment.isVoted == true) {
                    // For a comment already voted at position 3 the key ends in "_AT_3_JOB", and
                    // the request unvotes it by passing false. The position is part of the key, so
                    // the same comment at another position gets its own key.
                    val key = "DISLIKE_NEWS_%s_COMMENT_%s_AT_%d_JOB".format(newsUUID, comment.uuid, position)
                    val job = commentsViewModel.jobs[key]
                    if (job == null || !job.isActive) {
                        commentsViewModel.jobs[key] =
                            commentsViewModel.voteComment(newsUUID, comment.uuid, position, false)
                    }
                } else {
                    val key = "LIKE_NEWS_%s_COMMENT_%s_AT_%d_JOB".format(newsUUID, comment.uuid, position)
                    val job = commentsViewModel.jobs[key]
                    if (job == null || !job.isActive) {
                        commentsViewModel.jobs[key] =
                            commentsViewModel.voteComment(newsUUID, comment.uuid, position, true)
                    }
                }
            } else {
                if (comment.isVoted == true) {
                    val key = "DISLIKE_NEWS_%s_COMMENT_%s_COMMENT_%s_AT_%d_JOB"
                        .format(newsUUID, parentCommentUUID, comment.uuid, position)
                    val job = commentsViewModel.jobs[key]
                    if (job == null || !job.isActive) {
                        commentsViewModel.jobs[key] =
                            commentsViewModel.voteSubComment(newsUUID, parentCommentUUID, comment.uuid, position, false)
                    }
                } else {
                    val key = "LIKE_NEWS_%s_COMMENT_%s_COMMENT_%s_AT_%d_JOB"
                        .format(newsUUID, parentCommentUUID, comment.uuid, position)
                    val job = commentsViewModel.jobs[key]
                    if (job == null || !job.isActive) {
                        commentsViewModel.jobs[key] =
                            commentsViewModel.voteSubComment(newsUUID, parentCommentUUID, comment.uuid, position, true)
                    }
                }
            }
        }

        override fun onReplyClick(parentComment: Comment?, parentPosition: Int, childComment: Comment, childPosition: Int) {
            currentComment = parentComment ?: childComment
            // A parent position of -1 means the reply targets the tapped comment itself; otherwise
            // the parent row is used.
            currentPosition = if (parentPosition == -1) {
                childPosition
            } else {
                parentPosition
            }
            currentComment?.let { comment ->
                val (uuid, user) = comment
                if (user != null) {
                    val reply = Reply(uuid, user)
                    replyViewModel.replyState.value = WithReply(reply)
                    replyViewModel.setInputEnabled(true)
                }
            }
        }

        override fun onAuthorClick(userUUID: UUID, userName: String) {
            // Tapping your own name opens the profile; any other author opens the user detail with
            // the "news" source.
            if (currentUser?.uuid != userUUID) {
                navigator.openUserDetail(this@NewsCommentAnchorActivity, userUUID, userName, true, "news")
            } else {
                navigator.openProfile(this@NewsCommentAnchorActivity)
            }
        }

        override fun onShowChildrenClick(comment: Comment, position: Int) {
            currentComment = comment
            currentPosition = position
            // A null offset means the replies were never loaded, so it starts at 0 and fetches the
            // first page. Otherwise the replies from position + 1 are removed and the comment's
            // children reset, which is a toggle between expanding and collapsing.
            if (comment.currentOffset == null){
                comment.currentOffset = 0
                commentsViewModel.loadChildComments(newsUUID, comment.uuid, comment.currentOffset ?: 0)
            }
            else{
                commentsAdapter?.removeReplies(position + 1, comment)
                comment.resetChild()
            }
            commentsAdapter?.replaceComment(position, comment)
        }

        override fun onMenuClick(view: View, comment: Comment, position: Int) {
            currentComment = comment
            currentPosition = position
            // currentUser is set before the adapter exists, so any comment shown here is compared
            // against a real user id, and a comment with no author counts as not the user's own.
            NewsItemPopupMenu(
                this@NewsCommentAnchorActivity,
                view,
                currentUser?.uuid == comment.author?.uuid,
                menuListener
            ).show()
            // Reply input is turned off while the menu is open; the moderation dialog callbacks
            // and onReplyClick turn it back on.
            replyViewModel.setInputEnabled(false)
        }
    }
    private val menuListener: CommentMenuListener = object : CommentMenuListener {
        override fun showDeleteDialog() {
            NewsCommentDeleteDialogFragment()
                .apply {
                    // currentComment is read when the dialog is confirmed, not when it opens, so
                    // it targets the last row touched by then.
                    onConfirm = {
                        currentComment?.let { comment -> commentsViewModel.deleteComment(newsUUID, comment.uuid) }
                    }
                }
                .show(supportFragmentManager, NewsCommentDeleteDialogFragment::class.simpleName)
        }

        override fun showReportDialog() {
            NewsCommentReportDialogFragment()
                .apply {
                    onConfirm = {
                        currentComment?.let { comment -> commentsViewModel.reportComment(newsUUID, comment.uuid) }
                    }
                }
                .show(supportFragmentManager, NewsCommentReportDialogFragment::class.simpleName)
        }

        override fun openEditScreen() {
            // Starts the edit screen for result with request code 2; nothing happens if no comment
            // has been selected.
            currentComment?.let { comment ->
                startActivityForResult(NewsCommentEditActivity.createIntent(this@NewsCommentAnchorActivity, newsUUID, comment),
                    EDIT_COMMENT_REQUEST_CODE
                )
            }
        }
    }
    private val userLinkListener: UserLinkClickListener = object : UserLinkClickListener {
        override fun onUserNameClick(userName: UserName) {
            val userUUID = userName.uuid
            // A missing name is passed on as an empty string.
            val userName = userName.name ?: ""
            if (currentUser?.uuid != userUUID) {
                navigator.openUserDetail(this@NewsCommentAnchorActivity, userUUID, userName, true, "news")
            } else {
                navigator.openProfile(this@NewsCommentAnchorActivity)
            }
        }

        override fun onUriClick(uri: Uri) {
            navigator.openUri(this@NewsCommentAnchorActivity, uri)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showErrorDialog(statusCode: Int) {
        // Status 2 picks the network-error text; every other status gets the generic technical
        // error text.
        val description = if (statusCode == 2) {
            getString(R.string.state_error_description_network)
        } else {
            getString(R.string.common_technical_error_description)
        }
        ErrorDialogFragment(description).show(supportFragmentManager, ErrorDialogFragment::class.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(this, AppScreen.ANCHOR_COMMENT)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.news_comment_title)
            setDisplayHomeAsUpEnabled(true)
        }
        // A malformed news id is rethrown with a message naming the extra, so the screen cannot
        // start without one.
        newsUUID = try {
            UUID.fromString(intent?.getStringExtra(EXTRA_NEWS_UUID))
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("$EXTRA_NEWS_UUID is mandatory field.", e)
        }
        commentUUID = try {
            UUID.fromString(intent?.getStringExtra(EXTRA_COMMENT_UUID))
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("$EXTRA_COMMENT_UUID is mandatory field.", e)
        }
        // The parent id is optional; when the extra is absent it stays null and the load treats
        // the comment as top-level.
        parentCommentUUID = intent?.getStringExtra(EXTRA_PARENT_COMMENT_UUID)?.let(UUID::fromString)
        // The first load; the reply, delete and retry paths below call it again with the same
        // three ids.
        commentsViewModel.loadNewsDetail(newsUUID, commentUUID, parentCommentUUID)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.stateLayout.showLoading()
        binding.newsLink.setOnClickListener {
            startActivity(NewsDetailActivity.createIntent(this, newsUUID, false, false))
            AnalyticsTracker.trackEvent(AnalyticsEvent2.ANCHOR_OPEN_NEWS) { }
        }
        replyViewModel.setHint(getString(R.string.news_comment_hint_reply))
        val commentMaxCount = resources.getInteger(R.integer.comments_max_count)
        replyViewModel.selectionStart.value = commentMaxCount
        replyViewModel.startMentionsSearch(binding.viewMentions, "")
        replyViewModel.setMediaConfig(MediaConfig(true, true, true, false, false))
        replyViewModel.setViewConfig(ViewConfig(false, true, true))
        // A sent message becomes a reply to currentComment, so it goes to whichever row was
        // touched last, not only the one chosen in onReplyClick; with no comment selected nothing
        // is sent.
        observe(replyViewModel.sendMerged) { (message, sent) ->
            sent.handle("") {
                val comment = currentComment ?: return@handle
                commentsViewModel.replyToComment(newsUUID, comment.uuid, message)
            }
        }
        // Loading and errors switch the whole state layout. On error the state view's button
        // retries the full load with the same ids, and on success the anchor item is handed to
        // NewsCommentStateObserver.
        observeResult(commentsViewModel.connectivityResult,
            onLoading = {
                isPendingAction = true
                binding.stateLayout.showLoading()
            },
            onSuccess = { anchor: NewsCommentItem ->
                isPendingAction = false
                binding.stateLayout.showContent()
                NewsCommentStateObserver(this)(anchor)
            },
            onError = { statusCode: Int, _: String ->
                isPendingAction = false
                binding.stateLayout.showError {
                    (this as StateView).configureButton(statusCode) { commentsViewModel.loadNewsDetail(newsUUID, commentUUID, parentCommentUUID) }
                }
            }
        )
        observeResult(commentsViewModel.newsDetail,
            onLoading = {
                binding.stateLayout.showLoading()
            },
            onError = { statusCode: Int, message: String ->
                onLoadError(this@NewsCommentAnchorActivity, statusCode, message)
            }
        )
        // A successful reply clears the input and reloads the whole screen instead of inserting
        // the new comment locally.
        observeResult(commentsViewModel.replyCommentResult,
            onSuccess = { _: Any? ->
                replyViewModel.resetState()
                commentsViewModel.loadNewsDetail(newsUUID, commentUUID, parentCommentUUID)
            },
            onError = { statusCode: Int, message: String ->
                onCommentModerationError(this@NewsCommentAnchorActivity, statusCode, message)
            }
        )
        observeResult(commentsViewModel.replySubCommentResult,
            onSuccess = { _: Any? ->
                replyViewModel.resetState()
                commentsViewModel.loadNewsDetail(newsUUID, commentUUID, parentCommentUUID)
            },
            onError = { statusCode: Int, message: String ->
                onReplyModerationError(this@NewsCommentAnchorActivity, statusCode, message)
            }
        )
        // A successful delete also reloads the whole screen with the same ids.
        observeResult(commentsViewModel.deleteCommentResult,
            onSuccess = { _: Any? ->
                commentsViewModel.loadNewsDetail(newsUUID, commentUUID, parentCommentUUID)
            },
            onError = { statusCode: Int, message: String ->
                onLoadError(this@NewsCommentAnchorActivity, statusCode, message)
            }
        )
        observeResult(translationViewModel.translationLiveData,
            onSuccess = { translatable: Translatable? ->
                onTranslated(this@NewsCommentAnchorActivity, translatable)
            },
            onError = { statusCode: Int, message: String ->
                onLoadError(this@NewsCommentAnchorActivity, statusCode, message)
            }
        )
        // The adapter is rebuilt each time a non-null user arrives, with that user's id; a null
        // user leaves the list without an adapter.
        observeResult(commentsViewModel.currentUser,
            onSuccess = { user: User? ->
                if (user != null) {
                    currentUser = user
                    commentsAdapter = CommentAdapter(commentListener, userLinkListener, user.uuid, true)
                    binding.recyclerView.adapter = commentsAdapter
                }
            }
        )
        // Child-comment pages drive the three handlers below, which all work on currentComment and
        // currentPosition.
        observeResult(commentsViewModel.newsComments,
            onLoading = this::showLoadingChildComments,
            onSuccess = this::onSuccessChildComments,
            onError = this::onErrorChildComments
        )
        observe(commentsViewModel.childComments, CommentAnchorResultHandler(this))
        observeResult(commentsViewModel.reportCommentResult, onSuccess = ReportConfirmationHandler(this))
        // Vote failures arrive as an event of position, status and message, so the failed row can
        // be reverted.
        observeEvent(commentsViewModel.voteErrorEvent) { (position, statusCode, message) ->
            onVoteError(this@NewsCommentAnchorActivity, position, statusCode, message)
        }
    }

    /**
     * REORDER_TO_FRONT delivers a newer news or comment here instead of to onCreate. Android
     * recreates the screen with the intent set last, so onCreate reads the new ids. The view
     * models go first, so the old comment's results don't come back into the new screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModelStore.clear()
        recreate()
    }

    /**
     * The download receiver is registered in onResume and removed here, so saved-image snackbars
     * appear only while the screen is in the foreground.
     */
    override fun onPause() {
        unregisterReceiver(downloadReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun showLoadingChildComments() {
        // Marks the expanding row as loading and redraws it at currentPosition.
        currentComment?.apply {
            step = Comment.Step.LOAD
        }
        commentsAdapter?.replaceComment(currentPosition, currentComment)
    }

    private fun onSuccessChildComments(pagination: NewsCommentPagination?) {
        if (pagination != null) {
            currentComment?.let { newsComment ->
                newsComment.currentOffset = (newsComment.currentOffset?: 0) + pagination.comments.size
            }
            // A full, non-empty page means more may exist, so the row offers MORE, and 10 of limit
            // 10 gives MORE. A shorter page gives HIDE, as does an empty one even when limit is 0.
            if (pagination.comments.size >= pagination.limit && pagination.comments.isNotEmpty()) {
                currentComment?.apply {
                    step = Comment.Step.MORE
                }
            } else {
                currentComment?.apply {
                    step = Comment.Step.HIDE
                }
            }
            commentsAdapter?.replaceComment(currentPosition, currentComment)
            // New replies go directly under the parent row, starting at currentPosition + 1.
            commentsAdapter?.addComments(currentPosition + 1, pagination.comments)
        }
    }

    private fun onErrorChildComments(statusCode: Int, errorMessage: String) {
        // When handleError returns false the row keeps its LOAD step.
        if (handleError(statusCode, errorMessage)) {
            // On a handled error the row leaves its loading step and shows HIDE.
            currentComment?.apply {
                step = Comment.Step.HIDE
            }
            commentsAdapter?.replaceComment(currentPosition, currentComment)
        }
    }

    internal fun updateAnchorTitle(comment: NewsCommentItem) {
        // The header text depends on the item type and isReply; the non-reply texts include the
        // news author's first name, or an empty string when there is none.
        binding.txtNewsLinkTitle.text = when (comment) {
            is OwnCommentAnchorTarget -> {
                when (comment.isReply) {
                    true -> getString(R.string.notifications_anchor_comment_own_description).parseAsHtml()
                    false -> getString(R.string.notifications_anchor_comment_description,
                        comment.news.author?.firstName ?: "").parseAsHtml()
                }
            }
            is CommentReplyState -> {
                when (comment.isReply) {
                    true -> getString(R.string.notifications_anchor_subcomment_own_description).parseAsHtml()
                    false -> getString(R.string.notifications_anchor_subcomment_description,
                        comment.news.author?.firstName ?: "").parseAsHtml()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_NEWS_UUID = "com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity.EXTRA_NEWS_UUID"
        private const val EXTRA_COMMENT_UUID = "com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity.EXTRA_COMMENT_UUID"
        private const val EXTRA_PARENT_COMMENT_UUID = "com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity.EXTRA_PARENT_COMMENT_UUID"
        /**
         * Request code for the edit screen started from the comment menu.
         */
        private const val EDIT_COMMENT_REQUEST_CODE = 2

        internal fun onVoteError(activity: NewsCommentAnchorActivity, position: Int, statusCode: Int, errorMessage: String) {
            // The dialog and the vote rollback happen only when handleError returns true.
            if (activity.handleError(statusCode, errorMessage)) {
                activity.showErrorDialog(statusCode)
                activity.commentsAdapter?.updateCommentState(position, false)
            }
        }

        private fun onReplyModerationError(activity: NewsCommentAnchorActivity, statusCode: Int, errorMessage: String) {
            // The reply input is reset before the handleError check, so it is cleared even when
            // no dialog is shown.
            activity.replyViewModel.resetState()
            if (activity.handleError(statusCode, errorMessage)) {
                // Status 403 opens the moderation dialog, whose confirm disables reply input and
                // whose modify re-enables it; any other status shows the generic error dialog.
                if (statusCode == 403) {
                    NewsModerationDialogFragment(activity.getString(R.string.news_dialog_moderation_message))
                        .apply {
                            onConfirm = { activity.replyViewModel.setInputEnabled(false) }
                            onModify = { activity.replyViewModel.setInputEnabled(true) }
                        }
                        .show(activity.supportFragmentManager, NewsModerationDialogFragment::class.simpleName)
                } else {
                    activity.showErrorDialog(statusCode)
                }
            }
        }

        private fun onCommentModerationError(activity: NewsCommentAnchorActivity, statusCode: Int, errorMessage: String) {
            // Same handling as for replies: the input is cleared first, then 403 gets the
            // moderation dialog and other statuses the error dialog.
            activity.replyViewModel.resetState()
            if (activity.handleError(statusCode, errorMessage)) {
                if (statusCode == 403) {
                    NewsModerationDialogFragment(activity.getString(R.string.news_dialog_moderation_message))
                        .apply {
                            onConfirm = { activity.replyViewModel.setInputEnabled(false) }
                            onModify = { activity.replyViewModel.setInputEnabled(true) }
                        }
                        .show(activity.supportFragmentManager, NewsModerationDialogFragment::class.simpleName)
                } else {
                    activity.showErrorDialog(statusCode)
                }
            }
        }

        private fun onLoadError(activity: NewsCommentAnchorActivity, statusCode: Int, errorMessage: String) {
            if (activity.handleError(statusCode, errorMessage)) {
                // The same mapping as showErrorDialog: status 2 shows the network text, anything
                // else the technical text.
                val description = if (statusCode == 2) {
                    activity.getString(R.string.state_error_description_network)
                } else {
                    activity.getString(R.string.common_technical_error_description)
                }
                ErrorDialogFragment(description)
                    .show(activity.supportFragmentManager, ErrorDialogFragment::class.simpleName)
            }
        }

        private fun onTranslated(activity: NewsCommentAnchorActivity, translatable: Translatable?){
            // Only results that are Comment instances update the list, at currentPosition as it
            // stands when the translation arrives.
            if (translatable != null) {
                if (translatable is Comment){
                    activity.commentsAdapter?.replaceComment(activity.currentPosition, translatable)
                }
            }
        }

        @JvmStatic
        fun newIntent(context: Context, newsUUID: UUID, commentUUID: UUID, parentCommentUUID: UUID?): Intent =
            Intent(context, NewsCommentAnchorActivity::class.java).apply {
                putExtra(EXTRA_NEWS_UUID, newsUUID.toString())
                putExtra(EXTRA_COMMENT_UUID, commentUUID.toString())
                // The parent extra is added only when given, which matches the optional read in
                // onCreate.
                parentCommentUUID?.let { putExtra(EXTRA_PARENT_COMMENT_UUID, it.toString()) }
                // With REORDER_TO_FRONT an already running instance receives this intent in
                // onNewIntent instead of a new instance starting.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
    }
}
