/*
 * Sealed base for comment rows, pairing a comment with its news and reply flag.
 */
package quatevio

import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News

sealed class NewsCommentItem(val isReply: Boolean, val news: News, val comment: Comment)
