/*
 * Callbacks for user actions on a comment. Most receive the comment and its position; replies also
 * receive an optional parent and its position, and author clicks receive a UUID and name.
 */
package quatevio

import android.view.View
import com.orange.quatevio.domain.Comment
import java.util.UUID

interface CommentActionListener {

    fun onMediaClick(comment: Comment, position: Int)
    fun onTranslateClick(comment: Comment, position: Int)
    fun onShowMoreChildrenClick(comment: Comment, position: Int)
    fun onVoteClick(comment: Comment, position: Int)
    fun onReplyClick(parentComment: Comment?, parentPosition: Int, comment: Comment, position: Int)
    fun onAuthorClick(uuid: UUID, authorName: String)
    fun onShowChildrenClick(comment: Comment, position: Int)

    fun onMenuClick(view: View, comment: Comment, position: Int)
}
