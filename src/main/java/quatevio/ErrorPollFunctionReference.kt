/*
 * Error callback that forwards a code and message to the news detail fragment's onErrorPollVote.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class ErrorPollFunctionReference(private val fragment: NewsDetailFragment) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        fragment.onErrorPollVote(code, message)
    }
}
