package quatevio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.People
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.widget.StateView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

/**
 * The confirmations of the detail's dialogs: 20 deletes and 21 reports the selected comment, 22
 * closes the screen with the news item for the list that opened it to delete (result code 1), 23
 * reports the news item.
 */
class DialogConfirmAction(private val code: Int, private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() {
        when (code) {
            20 -> fragment.newsDetailViewModel.deleteComment(fragment.newsUUID, fragment.selectedComment!!.uuid)
            21 -> fragment.newsDetailViewModel.reportComment(fragment.newsUUID, fragment.selectedComment!!.uuid)
            22 -> fragment.activity?.run {
                setResult(1, Intent().putExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS", fragment.news))
                finish()
            }
            23 -> {
                fragment.newsViewModel.reportNews(fragment.news!!.uuid)
                AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_REPORT, AnalyticsParamSetter.EMPTY_ZERO)
            }
        }
    }
}

/** 0: a favourite changed, the item is shown as the server has it; 1: a comment's like changed. */
class NewsDetailSuccessAction<T>(private val index: Int, private val fragment: NewsDetailFragment) : (T) -> Unit {
    override fun invoke(result: T) {
        val (position, item) = result as Pair<*, *>
        when (index) {
            0 -> fragment.onSuccess(item as News)
            1 -> fragment.onSuccessVoteComment(position as Int, item as Comment)
        }
    }
}

class LoadMoreCommentsClickListener(private val fragment: NewsDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.newsDetailViewModel.loadComments(fragment.newsUUID, fragment.commentsOffset)
    }
}

class MenuActionShowLoading(private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() = fragment.showLoadingMenu()
}

/** The news item was reported: the screen closes and gives it back to the caller. */
class MenuActionSuccess(private val fragment: NewsDetailFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        fragment.activity?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS", fragment.news))
            finish()
        }
    }
}

class VoteShowLoading(private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.news?.let {
            it.state.isLoadingVote = true
            fragment.binding.news.bindVotes(it)
        }
    }
}

class VoteHideLoading(private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.news?.let {
            it.state.isLoadingVote = false
            fragment.binding.news.bindVotes(it)
        }
    }
}

/** The like answers with the item as the server now has it (count and own vote). */
class VoteSuccess(private val fragment: NewsDetailFragment) : (Pair<Int, News>) -> Unit {
    override fun invoke(result: Pair<Int, News>) = fragment.onSuccess(result.second)
}

class VoteError(private val fragment: NewsDetailFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = fragment.onErrorVote(code, message)
}

class PollVoteShowLoading(private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() = fragment.showLoadingPoll()
}

class PollVoteHideLoading(private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() = fragment.hideLoadingPoll()
}

class PollVoteSuccess(private val fragment: NewsDetailFragment) : (News) -> Unit {
    override fun invoke(news: News) = fragment.onSuccess(news)
}

class SubscribeObserver(private val fragment: NewsDetailFragment) : (Resource<Unit>) -> Unit {
    override fun invoke(resource: Resource<Unit>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> fragment.onSuccessSubscribe(Unit)
            ResourceStatus.ERROR -> fragment.onErrorSubscribe(resource.code ?: -1, resource.error?.message ?: "")
            else -> Unit
        }
    }
}

class UnsubscribeObserver(private val fragment: NewsDetailFragment) : (Resource<Unit>) -> Unit {
    override fun invoke(resource: Resource<Unit>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> fragment.onSuccessUnsubscribe(Unit)
            ResourceStatus.ERROR -> fragment.onErrorUnsubscribe(resource.code ?: -1, resource.error?.message ?: "")
            else -> Unit
        }
    }
}

/** The error state's button loads the news item again. */
class NewsRetryAction(private val fragment: NewsDetailFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as StateView).configureButton(code) { fragment.newsDetailViewModel.loadNews(fragment.newsUUID) }
    }
}

/**
 * Opens the app's system settings, where the storage permission can be granted; the result comes
 * back under [requestCode].
 */
class OpenSettingsClickListener(
    private val kind: Int,
    private val requestCode: Int,
    private val fragment: NewsDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        fragment.startActivityForResult(intent, requestCode)
    }
}

/** Sends the composed comment, as a reply when the composer answers a comment. */
class SendMessageAction(
    private val kind: Int,
    private val fragment: NewsDetailFragment,
    private val message: Message3
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (message.replyState is WithReply) fragment.isSendingCommentReply = false else fragment.isSendingComment = false
        fragment.newsDetailViewModel.sendMessage(fragment.newsUUID, message, false)
    }
}

/** 0 sends the comment the server wanted to moderate anyway; 1 goes back to the composer. */
class CommentModerationAction(private val index: Int, private val fragment: NewsDetailFragment) : () -> Unit {
    override fun invoke() {
        if (index == 0) fragment.newsDetailViewModel.resendForced(fragment.newsUUID)
        else fragment.commentComposerViewModel.setInputEnabled(true)
    }
}

/**
 * Opens the chat with the chosen contact, with the news item to share in it, from the item's screen (kind 0) or a news
 * list (1), which keeps the contact for its confirmation's action (StartChatClickListener).
 */
class ShareTargetAction(
    private val kind: Int,
    private val fragment: Fragment,
    private val news: News
) : (User) -> Unit {
    override fun invoke(user: User) {
        val context = fragment.context ?: return
        val people = People(uuid = user.uuid, firstname = user.firstName, hash = user.chatId, picture = user.picture)
        val builder = ChatActivity.IntentBuilder(context, people, "news").withShareable(news)
        val currentUser = if (kind == 0) (fragment as NewsDetailFragment).currentUser
            else (fragment as BaseNewsListFragment).also { it.pendingUser = user }.currentUser
        currentUser?.let { builder.withUser(it) }
        // 16 is the detail's SHARE_REQUEST_CODE, and the lists': a sent share is confirmed by a snackbar.
        fragment.startActivityForResult(builder.build(), 16)
    }
}

/** The confirmation of a share sent in the chat, with its action. */
fun showShareConfirmation(view: View, action: View.OnClickListener, callback: BaseTransientBottomBar.BaseCallback<Snackbar>) {
    Snackbar.make(view, R.string.news_share_confirmation_title, Snackbar.LENGTH_SHORT)
        .apply {
            setAction(R.string.news_share_confirmation_button, action)
            addCallback(callback)
            show()
        }
}

/** The confirmation's action goes to the conversations. */
class ShareSnackbarActionListener(private val fragment: NewsDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let { Navigator().openDashboard(it, "chat") }
    }
}

class ShareSnackbarCallback(private val fragment: NewsDetailFragment) : Snackbar.Callback()

/** The video's own full-screen button moves the player in and out of the fragment's root. */
class VideoFullScreenModeListener(
    private val newsView: NewsView,
    private val listener: NewsView.OnVideoPlayerListener
) : StyledPlayerControlView.OnFullScreenModeChangedListener {
    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        val playerView = newsView.videoBinding.videoPlayer
        if (isFullScreen) listener.onPlayerReady(playerView) else listener.onPlayerRelease(playerView)
    }
}

/** Keeps the ready player in the news view, which loads the item's video into it. */
class YouTubePlayerStateListener(private val newsView: NewsView) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        newsView.youtubePlayer = youTubePlayer
    }
}

/** Shows the player's full-screen view over the screen's content, and takes it away on exit. */
class YouTubeFullScreenListener(
    private val newsView: NewsView,
    private val listener: NewsView.NewsDisplayMarker
) : FullscreenListener {
    private var fullscreenView: View? = null

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        this.fullscreenView = fullscreenView
        (newsView.rootView as ViewGroup).addView(fullscreenView)
    }

    override fun onExitFullscreen() {
        fullscreenView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        fullscreenView = null
    }
}

/**
 * Newest first: the detail puts each comment on top in turn, so the screen reads oldest to newest
 * and an older page lands above.
 */
class CommentOrderComparator<T : Comment>(private val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(b.publishedAt, a.publishedAt)
}
