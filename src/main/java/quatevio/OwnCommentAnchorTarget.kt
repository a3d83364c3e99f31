package quatevio

import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News

/** The anchor is a top-level comment; [isReply] is true when the news is the current user's. */
internal class OwnCommentAnchorTarget(isReply: Boolean, news: News, comment: Comment) : NewsCommentItem(isReply, news, comment)
