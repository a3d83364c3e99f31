/*
 * Applies a comment-update resource to NewsCommentAnchorActivity. On success it puts the returned
 * comment at its index in the adapter and clears that row's pending state. On error it passes the
 * index, code and message to the activity's vote-error handler. Loading is ignored.
 */
package quatevio

import com.orange.quatevio.domain.Comment
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

class CommentAnchorResultHandler(val activity: NewsCommentAnchorActivity) : (Resource<Pair<Int, Comment?>>) -> Unit {
    override fun invoke(resource: Resource<Pair<Int, Comment?>>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val b = resource.data
                // A success with no data, or with no comment in the pair, changes nothing.
                if (b == null) return
                val i = b.second
                if (i == null) return
                val h = activity
                val intValue = b.first
                val p = h.commentsAdapter
                // When the adapter is null, both updates are skipped without error.
                p?.replaceComment(intValue, i)
                val p1 = h.commentsAdapter
                p1?.updateCommentState(intValue, false)
            }
            ResourceStatus.LOADING -> Unit
            ResourceStatus.ERROR -> {
                val b = resource.data
                if (b == null) return
                val h = activity
                val intValue = b.first
                // A missing code becomes -1 and a missing message becomes an empty string.
                val i = resource.code ?: -1
                val j = resource.error?.message ?: ""
                NewsCommentAnchorActivity.onVoteError(h, intValue, i, j)
            }
        }
    }
}
