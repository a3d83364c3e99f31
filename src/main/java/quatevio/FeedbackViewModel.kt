/*
 * Loads feedback reasons into observable state and sends user feedback through the remote data
 * source, running network work on the injected io dispatcher. Each reason load is tracked in the
 * inherited jobs map, so calls made while it is active are skipped. Sending returns its result to
 * the caller instead of posting it.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.remote.model.PostFeedback
import com.orange.quatevio.domain.Feedback
import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.domain.Picture
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel(
        val repository: RemoteDataSourceHolder3,
        val pictureRepository: PictureUploader,
        val dispatcherProvider: CoroutineDispatchers,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val feedbackReasons = MutableLiveData<Resource<List<FeedbackReason>>>()
    val feedback = MutableLiveData<Resource<Feedback>>()
    val feedbackSent = ValueLiveData()
    val sizeState = MutableLiveData<Pair<Int, Int>>()

    fun loadFeedbackReasons() {
        // Do not start a second load while one is still running
        if (jobs["GET_FEEDBACK_REASONS_JOB"]?.isActive == true) {
            return
        }

        // Storing the job under the same key the guard checks is what lets later calls see it as
        // active.
        jobs["GET_FEEDBACK_REASONS_JOB"] = viewModelScope.launch(dispatcherProvider.io) {
            feedbackReasons.postValue(Resource.loading())
            feedbackReasons.postValue(fetchFeedbackReasons().toResource())
        }
    }

    /**
     * Nothing is posted to LiveData here; the caller gets the Resource and decides what to do with
     * it.
     */
    suspend fun sendFeedback(text: String, reason: FeedbackReason?, picture: Picture?): Resource<Feedback> {
        val result = withContext(dispatcherProvider.io) {
            repository.remoteDataSource.safeApiCall({ postFeedback(PostFeedback(text, reason, picture)) }, "Unable to POST /api/feedback")
        }
        // Turn the data layer result into a view state
        return result.toResource()
    }

    /** The retry of the error state: the reasons are loaded again. */
    fun reload() = loadFeedbackReasons()
}
