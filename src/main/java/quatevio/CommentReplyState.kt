/*
 * A comment list item for a reply that carries the parent comment and the anchor pagination,
 * alongside the news and comment passed to NewsCommentItem.
 */
package quatevio

import com.orange.quatevio.domain.AnchorCommentPagination
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News

internal class CommentReplyState(
    isReply: Boolean,
    news: News,
    comment: Comment,
    @JvmField val parentComment: Comment,
    @JvmField val pagination: AnchorCommentPagination
) : NewsCommentItem(isReply, news, comment)
