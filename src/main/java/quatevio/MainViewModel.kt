package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.orange.quatevio.data.cache.QuatevioDatabase
import kotlinx.coroutines.withContext

/**
 * Every collaborator comes in through the constructor; none is created here.
 */
class MainViewModel(
    private val userManager: UserManager,
    private val database: QuatevioDatabase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val serverStatusRepository: CountFetcher
): ViewModel() {

    val unreadCount = MutableLiveData<Int>()

    /**
     * Posts the status the server answers (503 while in maintenance). A call that gets no answer
     * posts nothing: the screen stays until the next try.
     */
    suspend fun refreshStatus() {
        val status = withContext(dispatcherProvider.io) { serverStatusRepository.safeApiCall({ fetch() }, "Unable to GET /status") }
        when (status) {
            is SuccessResult -> unreadCount.postValue(status.data)
            is ApiErrorResult -> if (status.code != NETWORK_ERROR) unreadCount.postValue(status.code)
        }
    }

    companion object
}
