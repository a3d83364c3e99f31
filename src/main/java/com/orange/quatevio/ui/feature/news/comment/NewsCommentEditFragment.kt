/*
 * Edits an existing news comment inside its hosting activity. It reads the news UUID and the
 * comment from the activity's intent, fills the text field and media previews, and keeps the
 * comment's text in step with the writing view model. Publishing sends the comment through the
 * news detail view model's updateComment, and that call's result stream drives the loading,
 * success and error handling. On success the updated comment and the forced flag go back to the
 * caller as the activity result. A 403 error instead offers a moderation dialog that can resend
 * the edit with forced set to true.
 */
package com.orange.quatevio.ui.feature.news.comment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentNewsCommentEditBinding
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.news.NewsModerationDialogFragment
import java.util.Date
import java.util.UUID
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.CommentMediaLambda
import quatevio.ImageOptions
import quatevio.ImagePreviewCallbacks
import quatevio.Message3
import quatevio.MediaConfig
import quatevio.NewsCommentRetryClickHandler
import quatevio.NewsCommentUserNameFormatter
import quatevio.NewsDetailViewModel2
import quatevio.NewsImageAdapter
import quatevio.NoContent
import quatevio.Reply
import quatevio.observe
import quatevio.formatText
import com.orange.quatevio.data.remote.model.PostComment
import quatevio.ViewConfig
import quatevio.WithReply
import quatevio.WritingViewModel2
import quatevio.viewBinding
import quatevio.handleError
import quatevio.hideKeyboard
import quatevio.loadUrl
import quatevio.observeEvent
import quatevio.observeResult
import quatevio.showKeyboard
import quatevio.tint

class NewsCommentEditFragment : InjectingBaseFragment() {

    companion object {
        /**
         * The same keys are used to read input in onViewCreated and to write the result in
         * onSuccess, so EXTRA_NEWS_COMMENT carries the comment both in and out.
         */
        private const val EXTRA_NEWS_UUID = "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_UUID"
        private const val EXTRA_NEWS_COMMENT = "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_COMMENT"
        private const val EXTRA_NEWS_COMMENT_FORCED = "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_COMMENT_FORCED"
    }

    private val newsViewModel: NewsDetailViewModel2                  by viewModels { viewModelFactory }
    internal val commentViewModel: WritingViewModel2                  by viewModels { viewModelFactory }
    internal val binding: FragmentNewsCommentEditBinding            by viewBinding(FragmentNewsCommentEditBinding::bind)
    /**
     * The preview callback's only action is triggerSubmit on the comment view model. It is built
     * lazily, the first time the adapter needs it.
     */
    private val previewItems: ImagePreviewCallbacks                  by lazy { ImagePreviewCallbacks { commentViewModel.triggerSubmit() } }
    internal val previewAdapter: NewsImageAdapter                    by lazy { NewsImageAdapter(previewItems) }

    private lateinit var newsUUID: UUID
    /**
     * Publishing resets this to false. It turns true only when the user confirms the moderation
     * dialog after a 403. retry reuses the current value, and onSuccess returns it in
     * EXTRA_NEWS_COMMENT_FORCED.
     */
    private var forced: Boolean = false
    private var publishItem: MenuItem? = null
    private var menu: Menu? = null
    private var comment: Comment? = null
    /**
     * Publishing and the moderation resend both happen only while this is non-null.
     */
    internal var draft: Message3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_COMMENT_EDIT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_news_comment_edit, container, false)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            Unit
        }

        // Over-limit text shows the length error and is not passed to setText, so the view model
        // keeps the last accepted text. The unsaved-changes flag is set in both cases.
        override fun afterTextChanged(s: Editable?) {
            val value = s.toString()
            val maxTextLength = resources.getInteger(R.integer.comments_max_count)

            updatePublishEnabled(value)

            if (value.length > maxTextLength) {
                binding.inputLayoutComment.error = getString(R.string.news_create_error_text_length)
            } else {
                binding.inputLayoutComment.error = null
                commentViewModel.setText(value)
            }
            (activity as? NewsCommentEditActivity)?.hasUnsavedChanges = true
        }
    }

    /**
     * Publish is enabled only for lengths 1 through the configured maximum, so empty text disables
     * it. Nothing happens before onCreateOptionsMenu has stored the menu.
     */
    fun updatePublishEnabled(text: String) {
        val maxTextLength = resources.getInteger(R.integer.comments_max_count)
        menu?.run {
            val enabled = text.length in 1..maxTextLength
            // onPrepareOptionsMenu is re-run only when the enabled state actually flips, so the
            // icon is re-tinted once per change rather than on every keystroke.
            if (publishItem?.isEnabled != enabled) {
                publishItem?.isEnabled = enabled
                // update toolbar
                onPrepareOptionsMenu(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        this.menu = menu
        menuInflater.inflate(R.menu.news_comment_edit_toolbar, menu)

        publishItem = menu.findItem(R.id.action_publish_news_comment)

        // The watcher is registered here, not in onViewCreated, so text edits only toggle the
        // publish item and mark unsaved changes once the menu exists.
        binding.inputEditComment.addTextChangedListener(textWatcher)
        binding.inputEditComment.showKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                binding.inputEditComment.hideKeyboard()
                activity?.onBackPressed()
            }
            // The comment is stamped with the current time and its text is rebuilt through the
            // user-name formatter. The request is sent only when both comment and draft are
            // non-null. Its outcome arrives through the commentResult observer set up in
            // onViewCreated.
            R.id.action_publish_news_comment -> {
                comment?.apply {
                    updatedAt = Date()
                    text = binding.inputEditComment.formatText(NewsCommentUserNameFormatter(this@NewsCommentEditFragment))
                    commentViewModel.setText(text ?: "")
                    forced = false
                    draft?.let {
                        newsViewModel.updateComment(
                            newsUUID = newsUUID,
                            comment = this,
                            draft = PostComment(text, picture, gifId),
                            forced = forced
                        )
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        context?.let { context ->
            publishItem?.tint(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This observer is registered before any update request is sent, so the loading, success
        // and error states from updateComment always reach this fragment's handlers.
        observeResult(
            newsViewModel.commentResult,
            onLoading = { showLoading() },
            onSuccess = { onSuccess(it) },
            onError = { code, message -> onError(code, message) }
        )

        // unpack fragment parameters
        newsUUID = try {
            UUID.fromString(activity?.intent?.getStringExtra(EXTRA_NEWS_UUID))
        } catch (e: IllegalArgumentException) {
            // A malformed UUID string is rethrown with the extra's key in the message, so the
            // missing or bad input is named in the crash.
            throw IllegalArgumentException("$EXTRA_NEWS_UUID is mandatory field.", e)
        }

        // The comment is mandatory; without it the fragment fails immediately instead of showing
        // an empty editor.
        comment = activity?.intent?.getParcelableExtra(EXTRA_NEWS_COMMENT) ?:
                throw IllegalArgumentException("$EXTRA_NEWS_COMMENT the news comment is mandatory.")

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.imgPreviewList.layoutManager = layoutManager
        binding.imgPreviewList.adapter = previewAdapter

        binding.inputEditComment.setText(comment?.text)

        comment?.let { binding.imgUser.loadUrl(it.author?.picture?.contentUrl, ImageOptions.AVATAR) }
        // Removing the image clears both picture and gifId on the comment and hides the card.
        // Publish state is then re-checked against the current text, since the media no longer
        // counts.
        binding.btnRemoveImg.setOnClickListener {
            commentViewModel.triggerSubmit()
            comment?.picture = null
            comment?.gifId = null
            binding.cardViewGif.visibility = View.GONE
            updatePublishEnabled(comment?.text ?: "")
        }
        commentViewModel.setMediaConfig(MediaConfig(true, true, true, false, false))
        commentViewModel.setViewConfig(ViewConfig(false, true, false))
        commentViewModel.isMediaPickerOpen.value = true
        commentViewModel.startMentionsSearch(binding.viewMentions, comment?.text ?: "", binding.inputEditComment)
        // A reply context is built only when the comment has both a parentUUID and an author. For
        // example, a top-level comment with no parentUUID gets NoContent, and so does a null
        // comment.
        val disposable = comment?.let { comment ->
            comment.parentUUID?.let { parentUUID ->
                comment.author?.let { author ->
                    WithReply(
                        Reply(
                            parentUUID = parentUUID,
                            author = author
                        )
                    )
                }
            } ?: NoContent
        } ?: NoContent
        val medias = comment?.quatevioMedias ?: listOf()
        // This seeds the view model with the comment's current text, its media list and the reply
        // context, so the editor starts from the saved state.
        commentViewModel.applyMessage(Message3(comment?.text ?: "", medias, disposable, null))
        commentViewModel.setEditTarget(binding.root, binding.inputEditComment)

        observe(commentViewModel.messageState, CommentMediaLambda(this))

        // Each text change is written back into the comment, so publish and retry send the latest
        // text. The activity is also marked as having unsaved changes.
        observe(commentViewModel.textState) { value ->
            comment?.text = value
            /* Track changes */
            (activity as? NewsCommentEditActivity)?.hasUnsavedChanges = true
        }

        // Null input values are ignored, so the comment text is only overwritten with real values.
        observeEvent(commentViewModel.textInput, "") { value ->
            if (value != null) {
                comment?.text = value
            }
        }
    }

    /**
     * The publish item is hidden while a request is pending, so the same edit cannot be sent twice
     * at once.
     */
    private fun showLoading() {
        binding.root.showLoading()
        binding.inputEditComment.hideKeyboard()
        publishItem?.isVisible = false
    }

    /** Sends the same edit again from the error state. */
    fun retry() {
        showLoading()
        // showLoading runs before the null check, and the request reuses the stored forced flag. A
        // retry after a confirmed moderation therefore resends in forced mode.
        val comment = comment ?: return
        newsViewModel.updateComment(newsUUID, comment, PostComment(comment.text, comment.picture, comment.gifId), forced)
    }

    /**
     * The server's returned comment replaces the input extra in the same intent, which is then
     * handed back with RESULT_OK before the activity finishes.
     */
    private fun onSuccess(comment: Comment) {
        binding.inputEditComment.hideKeyboard()
        activity?.intent?.putExtra(EXTRA_NEWS_COMMENT, comment)
        activity?.intent?.putExtra(EXTRA_NEWS_COMMENT_FORCED, forced)
        activity?.setResult(Activity.RESULT_OK, activity?.intent)
        activity?.finish()
    }

    private fun onError(code: Int, message: String) {
        // The code is examined further only when handleError returns true.
        if (handleError(code, message)) {
            // 403 is treated as a moderation rejection. Confirming resends the edit with forced
            // set to true, as long as draft is non-null. Choosing modify just hides the loading
            // state so the user can keep editing.
            if (code == 403) {
                val moderationDialog = NewsModerationDialogFragment(getString(R.string.news_dialog_moderation_message))
                moderationDialog.onConfirm = {
                    draft?.let {
                        forced = true
                        newsViewModel.updateComment(newsUUID, comment!!, PostComment(comment!!.text, comment!!.picture, comment!!.gifId), forced)
                    }
                }
                moderationDialog.onModify = { binding.root.hideLoading() }
                binding.root.hideLoading()
                moderationDialog.show(parentFragmentManager, NewsModerationDialogFragment::class.simpleName)
            } else {
                // For any other handled code, the keyboard is hidden and publish stays hidden. The
                // error view gets a retry handler carrying the code, which can call retry.
                binding.inputEditComment.hideKeyboard()
                publishItem?.isVisible = false
                binding.root.showError(NewsCommentRetryClickHandler(this, code))
            }
        }
    }
}
