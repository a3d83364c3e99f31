package quatevio

import com.orange.quatevio.data.remote.model.PostFeedback
import com.orange.quatevio.domain.Feedback
import com.orange.quatevio.domain.FeedbackReason

class FeedbackRepository(private val service: FeedbackApi) : UseCase() {

    /**
     * Each response goes through toResult, so callers get a DefaultsBase, not a raw response.
     */
    suspend fun getFeedbackReasons(): DefaultsBase<List<FeedbackReason>> =
        toResult(service.getFeedbackReasons())

    suspend fun postFeedback(feedback: PostFeedback): DefaultsBase<Feedback> =
        toResult(service.postFeedback(feedback))
}
