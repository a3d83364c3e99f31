/*
 * Models a push notification as a parcelable record and turns it into the Intent that opens the
 * matching screen. toIntent chooses a branch from contentType. A branch yields null when a field
 * it needs is missing, and any null result falls back to a dashboard intent carrying the content
 * type and this notification. Every target intent except the comment-anchor one also receives the
 * notification itself. The extensions below mark a notification read by its id, and rebuild a
 * notification from a history entry so it opens the same screen. That rebuilt entry defaults to
 * "news" and to empty texts.
 */
package quatevio

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuatevioNotification(
    val notificationId: Int,
    val title: String,
    val body: String,
    val contentType: String,
    val chat: Chat?,
    val news: NewsUuid?,
    val moderation: ContentId?,
    val comment: CommentId?
) : Parcelable {

    /** Reads a notification from a push's data and resolves its localized texts. */
    companion object : NotificationParser()

    /**
     * Never returns null, because every unmatched or incomplete case ends at the dashboard intent.
     * user is read only by the chat branch, and openDashboardOnClose is forwarded only to the
     * chat, news-detail and profile intents.
     */
    fun toIntent(context: Context, user: User? = null, openDashboardOnClose: Boolean = false): Intent {

        /**
         * Matches contentType exactly, and any other value goes through else to the dashboard.
         * Example: contentType "chat" with user = null makes the chat branch give null, so
         * DashboardActivity.createIntent(context, "chat", this) is returned.
         */
        return when (contentType) {
            "chat" -> chat?.let { chat ->
                chat.interlocutor?.let { interlocutor ->

                    if (user != null && user.chatId != null && user.chatToken != null && interlocutor.firstname != null && interlocutor.hash != null) {
                        // Reached only when the user has chatId and chatToken and the interlocutor
                        // has firstname and hash. apply adds the extras to the builder's intent
                        // before build() produces it.
                        ChatActivity.IntentBuilder(context, interlocutor, "chat_list").apply {
                            withUser(user)
                            withTalkHash(chat.talkId)
                            intent.putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_OPEN_DASHBOARD_ON_CLOSE",openDashboardOnClose)
                            // Inside apply, this is the builder, so the notification has to be
                            // named with this@QuatevioNotification.
                            intent.putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_NOTIFICATION",this@QuatevioNotification)
                        }.build()
                    } else {
                        // An incomplete user or interlocutor does not fail; the null falls through
                        // to the dashboard intent.
                        null
                    }
                }
            }
            "news" -> news?.uuid?.let { newsUuid ->
                comment?.let { commentId ->
                    if (commentId.commentUUID != null) {
                        // Used only when the comment carries a commentUUID; parentCommentUUID is
                        // passed as is and may be null.
                        NewsCommentAnchorActivity.newIntent(
                            context,
                            newsUuid,
                            commentId.commentUUID,
                            commentId.parentCommentUUID
                        )
                    } else {
                        // A comment without a commentUUID opens the same detail screen as a news
                        // notification that has no comment at all, which is the ?: branch below.
                        NewsDetailActivity.createIntent(
                            context,
                            newsUuid,
                            scrollDown = false,
                            openDashboardOnClose = openDashboardOnClose,
                            notification = this@QuatevioNotification
                        )
                    }
                } ?: NewsDetailActivity.createIntent(
                    context,
                    newsUuid,
                    scrollDown = false,
                    openDashboardOnClose = openDashboardOnClose,
                    notification = this@QuatevioNotification
                )
            }
            "follower" -> ProfileActivity.createIntent(
                context,
                openDashboardOnClose,
                this@QuatevioNotification,
                followOnSubscription = true,
            )
            "gamification" -> ProfileActivity.createIntent(
                context,
                openDashboardOnClose,
                this@QuatevioNotification,
                tab = 1,
            )
            "profile" -> ProfileActivity.createIntent(
                context,
                openDashboardOnClose,
                this@QuatevioNotification,
            )
            "moderate" -> moderation?.let { moderation ->

                ModerationActivity.createIntent(
                    context,
                    moderation.id,
                    withToolbar = true,
                    notificationProperty = this
                )

            }
            else -> null

        }
            ?: DashboardActivity.createIntent(
                context,
                contentType,
                this
            )

    }

}

/**
 * The notification the app was opened from has been seen.
 */
fun NotificationViewModel3.setNotification(notification: QuatevioNotification) = markNotificationRead(notification.notificationId)

/**
 * A notification of the history as a push would carry it, so that it opens the same screen.
 */
fun NotificationHistory.toQuatevioNotification() = QuatevioNotification(
    id,
    data?.title ?: notification?.title.orEmpty(),
    data?.body ?: notification?.body.orEmpty(),
    notification?.category?.value ?: "news",
    data?.talkId?.let { Chat(it, data.people) },
    data?.contentUUID?.let { NewsUuid(it) },
    data?.contentId?.let { ContentId(it) },
    data?.commentUUID?.let { CommentId(it, data.parentCommentUUID) }
)
