/*
 * Reacts to resource updates on the news detail screen. On a loaded result it stores the news in
 * the fragment, binds it to the view model and shows a snackbar saying the item was added to
 * favorites. On an error it shows a dialog.
 */
package quatevio

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class NewsDetailResourceObserver(
    val fragment: NewsDetailFragment
) : Function1<BaseResource<*>, Unit> {
    override fun invoke(resource: BaseResource<*>) {
        // Ordinal 1 carries the loaded pair, ordinal 3 an error.
        when (resource.status.ordinal) {
            1 -> {
                (resource.data as Pair<*, *>?)?.let { a ->
                    (a.second as News?)?.let { news ->
                        fragment.news = news

                        fragment.binding.viewModel.bindState(news)

                        Snackbar.make(
                            fragment.binding.tvContent,
                            fragment.getString(R.string.news_favorite_added),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // A missing code becomes -1 and a missing message an empty string; any other ordinal
            // is ignored.
            3 -> fragment.onErrorShowDialog(resource.code ?: -1, resource.error?.message ?: "")
        }
    }
}
