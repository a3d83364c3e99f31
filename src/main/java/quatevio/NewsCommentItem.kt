package quatevio

import com.orange.manao.domain.Comment
import com.orange.manao.domain.News

/**
 * Sealed, so every subtype is declared in this module and package.
 */
sealed class NewsCommentItem(val isReply: Boolean, val news: News, val comment: Comment)
