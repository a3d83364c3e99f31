package quatevio

import androidx.lifecycle.MutableLiveData
import com.orange.quatevio.domain.Feedback
import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.domain.Picture
import kotlinx.coroutines.withContext

class FeedbackViewModel(
        val repository: RemoteDataSourceHolder,
        val pictureRepository: PictureUploader,
        val dispatcherProvider: CoroutineDispatchers,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val feedbackReasons = MutableLiveData<Resource<List<FeedbackReason>>>()
    val feedback = MutableLiveData<Resource<Feedback>>()
    val feedbackSent = ValueLiveData<Unit>()
    val sizeState = MutableLiveData<Pair<Int, Int>>()

    fun loadFeedbackReasons() {
        // Do not start a second load while one is still running
        if (jobs["GET_FEEDBACK_REASONS_JOB"]?.isActive == true) {
            return
        }

        // Storing the job under the same key lets the guard above find it. A finished or cancelled
        // job fails isActive, so a later call can reload.
        jobs["GET_FEEDBACK_REASONS_JOB"] = launchResult(dispatcherProvider, feedbackReasons,
                FeedbackReasonsCoroutine(this, null))
    }

    suspend fun sendFeedback(imageUrl: String?, reasonId: FeedbackReason?, other: Picture?): Resource<Feedback> {
        // The caller suspends while the send runs on the io dispatcher.
        val result = withContext(dispatcherProvider.io,
                SendFeedbackCoroutine(this, imageUrl, reasonId, other, null))
        // Turn the data layer result into a view state
        return when (result) {
            is DataSuccess -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
            is DataError -> Resource(ResourceStatus.ERROR, null, result.code, result.exception)
        }
    }
}
