/*
 * Two-argument callback that forwards a user id and key to the activity's comment-send error
 * handler.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

class ErrorSendCommentHandler(private val activity: NewsCommentAnchorActivity) :
    Function2<Int, String, Unit> {
    override fun invoke(userId: Int, key: String) {
        activity.onErrorSendComment(userId, key)
    }
}
