/*
 * Passes each error code and message to the held news detail fragment's onErrorUnsubscribe.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class UnsubscribeErrorReference(private val fragment: com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment) : Function2<Int, String, Unit> {
    override fun invoke(errorCode: Int, message: String) {
        fragment.onErrorUnsubscribe(errorCode, message)
    }
}
