/*
 * Forwards an error code and message to the news detail fragment's error subscription handler.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class NewsDetailErrorHandler(private val fragment: NewsDetailFragment) : (Int, String) -> Unit {
    override operator fun invoke(p1: Int, p2: String) {
        fragment.onErrorSubscribe(p1, p2)
    }
}
