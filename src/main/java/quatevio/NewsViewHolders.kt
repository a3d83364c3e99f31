package quatevio

import androidx.lifecycle.Lifecycle
import com.orange.quatevio.databinding.ItemNewsBinding
import com.orange.quatevio.databinding.ItemNewsSystemActionBinding
import com.orange.quatevio.databinding.ItemNewsSystemInfoBinding
import com.orange.quatevio.ui.feature.news.NewsView

/** A news item; its view follows the host's lifecycle (the video player is let go on destroy). */
class NewsItemViewHolder(
    val binding: ItemNewsBinding,
    val userLinkClickListener: UserLinkClickListener,
    lifecycle: Lifecycle,
    val pollAnswerListener: NewsView.OnPollAnswerListener
) : BaseViewHolder(binding) {
    val newsView: NewsView = binding.newsView

    init {
        lifecycle.addObserver(newsView)
    }
}

/** A message from the app's team. */
class SystemInfoViewHolder(val binding: ItemNewsSystemInfoBinding) : BaseViewHolder(binding)

/** A message from the app's team that leads somewhere. */
class SystemActionGoToViewHolder(val binding: ItemNewsSystemActionBinding) : BaseViewHolder(binding)

/** Nothing is done when the first items come in. */
object NewsAdapterDefaults : (Int) -> Unit {
    override fun invoke(position: Int) = Unit
}
