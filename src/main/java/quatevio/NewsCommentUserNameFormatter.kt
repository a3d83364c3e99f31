package quatevio

import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment
import com.orange.quatevio.util.span.UserName

class NewsCommentUserNameFormatter(val fragment: NewsCommentEditFragment) : MentionFormatter.NameProvider {
    override fun getName(span: MentionSpan?): String {
        val viewModel = fragment.commentViewModel
        // Every span here must be a UserName; null or another span type fails.
        return viewModel.formatUserMention(span as UserName)
    }
}
