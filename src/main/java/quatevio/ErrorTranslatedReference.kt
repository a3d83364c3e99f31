/*
 * Adapts a two-argument error callback to the anchor activity. Each error code and message goes to
 * the static onErrorTranslated, together with the held activity.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

class ErrorTranslatedReference(private val activity: com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity) : Function2<Int, String, Unit> {
    override fun invoke(errorCode: Int, message: String) {
        NewsCommentAnchorActivity.onErrorTranslated(activity, errorCode, message)
    }
}
