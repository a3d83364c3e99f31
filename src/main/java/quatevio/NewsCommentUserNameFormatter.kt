/*
 * Supplies the display text for a mention span by passing its mention to the fragment's comment
 * view model for formatting.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment
import com.orange.quatevio.util.span.UserName
import com.linkedin.android.spyglass.mentions.MentionSpan

class NewsCommentUserNameFormatter(val fragment: NewsCommentEditFragment) : MentionFormatter.NameProvider {
    override fun getName(span: MentionSpan?): String {
        val viewModel = fragment.commentViewModel
        // The cast assumes the span carries a UserName, so a null span or any other mention type
        // throws.
        return viewModel.formatUserMention(span?.mention as UserName)
    }
}
