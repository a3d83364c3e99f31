/*
 * Applies a comment-state update to the anchor activity. It updates the title, then inserts either
 * the item's comment, or the parent comment followed by its reply, into the comments adapter.
 * Finally it shows the content layout.
 */
package quatevio

import com.orange.quatevio.domain.Comment
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

class NewsCommentStateObserver(private val activity: NewsCommentAnchorActivity):(NewsCommentItem?) -> Unit {
    override fun invoke(it: NewsCommentItem?) {
        it?.also {item ->
            activity.updateAnchorTitle(item)
            // Items of other types only update the title before the content is shown.
            when(item){
                is OwnCommentAnchorTarget -> activity.commentsAdapter?.insertComment(0, item.comment)
                is CommentReplyState -> {
                    activity.commentsAdapter?.also { adapter ->
                        item.parentComment.also {
                            // A missing comment offset counts as 0.
                            it.currentOffset = item.pagination.commentOffset?:0
                            // Sets MORE when the reply count exceeds the offset. For example, a
                            // count of 5 with an offset of 2 sets MORE. A null count is taken as
                            // 1, so then only an offset of 0 sets it.
                            if((it.commentCount?:1) > (it.currentOffset?:0)){
                                it.step = Comment.Step.MORE
                            }
                            adapter.insertComment(0,it)
                        }
                    }
                    // If there is no adapter, both the parent insert and the reply are skipped.
                    activity.commentsAdapter?.addReply(item.comment)
                }
            }
        }
        // Runs even for a null item, so the content view is shown in every case.
        activity.binding.stateLayout.showContent()
    }
}
