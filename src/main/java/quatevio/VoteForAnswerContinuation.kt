package quatevio

import java.util.UUID

/**
 * Votes for the answer at [position] of the poll of a news item.
 */
class VoteForAnswerContinuation(
    private val viewModel: NewsViewModel2, private val newsId: UUID, private val position: Int
) : suspend () -> Any? {

    /**
     * Returns safeApiCall's value unchanged. For example, position 2 gives the message path
     * .../poll_answer/2/vote.
     */
    override suspend fun invoke(): Any? {
        val apiCaller = viewModel.newsRepository.remoteDataSource
        return apiCaller.safeApiCall(
            { votePollAnswer(newsId, position) },
            "Unable to PUT /news/$newsId/poll_answer/$position/vote"
        )
    }
}
