package quatevio

import com.orange.quatevio.domain.Comment
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import kotlin.jvm.internal.Lambda

class CommentAnchorResultHandler(val activity: NewsCommentAnchorActivity) :
    Lambda<Unit>(1), UnaryFunction<Resource<Pair<Int, Comment?>>, Unit> {
    override fun invoke(resource: Resource<Pair<Int, Comment?>>) {
        // Only ordinals 1 and 3 are handled; every other status is ignored.
        when (resource.status.ordinal) {
            // Missing data or comment leaves the list untouched; otherwise the comment at that
            // index is replaced and its state flag cleared.
            1 -> {
                val b = resource.data
                if (b == null) return
                val i = b.second
                if (i == null) return
                val h = activity
                val intValue = b.first
                val p = h.commentsAdapter
                p?.replaceComment(intValue, i)
                val p1 = h.commentsAdapter
                p1?.updateCommentState(intValue, false)
            }
            3 -> {
                val b = resource.data
                if (b == null) return
                val h = activity
                val intValue = b.first
                // A missing code becomes -1 and a missing message an empty string before the error
                // is reported.
                val i = resource.code ?: -1
                val j = resource.error?.message ?: ""
                NewsCommentAnchorActivity.onVoteError(h, intValue, i, j)
            }
        }
    }
}
