/*
 * Takes a pair of a comment message and a dispatcher, then dispatches a fixed message-to-send
 * event whose block hands the message to the anchor activity.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

internal class AnchorMessageLambda(private val activity: NewsCommentAnchorActivity) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // A non-Pair input, or wrong element types, throws ClassCastException here.
        input as Pair<*, *>
        val message = input.first as CommentMessage
        val boolean = input.second as EventDispatcher
        boolean.dispatch("com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity.MESSAGE_TO_SEND_EVENT") {
            activity.onMessageCommentCreated(message)
        }
    }
}
