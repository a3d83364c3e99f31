package quatevio

import android.view.View
import com.orange.quatevio.domain.Comment
import java.util.UUID

interface CommentActionListener {

    fun onCommentClick(comment: Comment, position: Int)
    fun onLikeClick(comment: Comment, position: Int)
    fun onReplyClick(comment: Comment, position: Int)
    fun onAuthorClick(comment: Comment, position: Int)
    /**
     * Nested replies report both the reply and its parent comment, each with its own list
     * position.
     */
    fun onNestedReplyClick(comment: Comment, position: Int, parentComment: Comment, parentPosition: Int)
    fun onMentionClick(userId: UUID, name: String)
    fun onReportClick(comment: Comment, position: Int)

    fun onMoreClick(anchor: View, comment: Comment, position: Int)
}
