/*
 * Fetches comments of a news item starting at offset loadMoreCount. It first runs
 * NewsCommentsFetchBlock on the main dispatcher, then calls safeApiCall with a CommentsRequest. It
 * then publishes the outcome on the main dispatcher through NewsCommentsResultContinuation, which
 * reads the outcome from the shared Ref holder.
 */
package quatevio

import java.util.UUID
import kotlin.jvm.internal.Ref

class NewsCommentsFetchContinuation(
    private val viewModel: NewsDetailViewModel2,
    private val newsId: UUID, private val loadMoreCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(viewModel.dispatchers.main, NewsCommentsFetchBlock(this))

        val newsDataSource = viewModel.newsDataSource
        val resultHolder = Ref.ObjectRef<Any?>()
        val apiCaller = newsDataSource.apiCaller
        resultHolder.element = apiCaller.safeApiCall(
            CommentsRequest(apiCaller, newsId, loadMoreCount, null),
            "Unable to GET /news/$newsId/comments?offset=$loadMoreCount&limit=null"
        )

        withContext(viewModel.dispatchers.main, NewsCommentsResultContinuation(this, resultHolder))
    }

}
