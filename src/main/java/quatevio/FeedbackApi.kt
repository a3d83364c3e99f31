/*
 * Retrofit endpoints for feedback: a GET that lists the feedback reasons, and a POST that sends a
 * PostFeedback body and returns a Feedback.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostFeedback
import com.orange.quatevio.domain.Feedback
import com.orange.quatevio.domain.FeedbackReason
import quatevio.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedbackApi {
    @GET("api/feedback/reasons")
    suspend fun getFeedbackReasons(): Response<List<FeedbackReason>>

    @POST("api/feedback")
    suspend fun postFeedback(@Body feedback: PostFeedback): Response<Feedback>
}
