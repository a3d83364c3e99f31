/*
 * Turns push notification extras into a QuatevioNotification and looks up string resources by
 * name. parseNotification reads string extras for the id, content type, chat partner, news,
 * content and comment references. It returns a notification only when the id parses as an integer
 * and a content type is present. getStringResource resolves a resource name at runtime, formats it
 * with optional arguments, and returns null when the name is null or unknown.
 */
package quatevio

import android.content.Context
import timber.log.Timber
import android.content.Intent
import android.content.res.Resources
import com.orange.quatevio.domain.People
import com.orange.quatevio.domain.Picture
import java.util.UUID

open class NotificationParser {
    fun parseNotification(extras: Intent, title: String, body: String): QuatevioNotification? {
        // toIntOrNull turns a missing or non-numeric id into null: "12" gives 12 and "abc" gives
        // null, which later yields no notification.
        val notificationId: Int? = extras.getStringExtra("notification_id")?.toIntOrNull()
        val contentType = extras.getStringExtra("content_type")
        val talkId = extras.getStringExtra("talk_id")
        var chat: Chat? = null
        if (talkId != null) {
            // A missing or malformed user_uuid throws IllegalArgumentException, caught here, so
            // the chat is dropped while parsing goes on.
            chat = try {
                val userUuid = UUID.fromString(extras.getStringExtra("user_uuid") ?: throw IllegalArgumentException("user_uuid missing"))
                val firstname = extras.getStringExtra("user_firstname")
                val chatId = extras.getStringExtra("user_chatId")
                val pictureUrl = extras.getStringExtra("user_picture_url")
                val picture = Picture(pictureUrl, null)
                val people = People(userUuid, firstname, chatId, picture)
                Chat(talkId, people)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        val contentUuid = extras.getStringExtra("content_uuid")
        // UUID.fromString and toInt throw on malformed values here, and nothing in this method
        // catches them, so they reach the caller.
        val newsUuid: NewsUuid? = if (contentUuid != null) NewsUuid(UUID.fromString(contentUuid)) else null
        val contentIdExtra = extras.getStringExtra("content_id")
        val contentId: ContentId? = if (contentIdExtra != null) ContentId(contentIdExtra.toInt()) else null
        val commentUuidExtra = extras.getStringExtra("comment_uuid")
        val commentId: CommentId? = if (commentUuidExtra != null) {
            val commentUuid = UUID.fromString(commentUuidExtra)
            // parent_comment_uuid is read only when a comment UUID exists, and stays null when
            // absent.
            val parentCommentUuid = extras.getStringExtra("parent_comment_uuid")
            CommentId(commentUuid, if (parentCommentUuid != null) UUID.fromString(parentCommentUuid) else null)
        } else {
            null
        }

        // The chat, news, content and comment parts are optional, but the id and content type are
        // required.
        return if (notificationId == null || contentType == null) {
            null
        } else {
            QuatevioNotification(notificationId, title, body, contentType, chat, newsUuid, contentId, commentId)
        }
    }

    fun getStringResource(context: Context, s: String?, formatArgs: Array<String>?): String? {
        s?.let {
            try {
                val resources = context.resources
                val packageName = context.packageName
                val identifier = resources.getIdentifier(it, "string", packageName)
                // getIdentifier returns 0 when no string resource has that name, so that case
                // falls through to null.
                if (identifier != 0) {
                    // Format arguments are spread into getString's varargs.
                    return if (formatArgs != null) context.getString(identifier, *formatArgs) else context.getString(identifier)
                }
            } catch (e: Resources.NotFoundException) {
                // A resource lookup failure is logged and the method returns null.
                Timber.e(e)
            }
        }
        return null
    }
}
