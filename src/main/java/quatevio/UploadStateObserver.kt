/*
 * Turns upload reports into callbacks: progress counts go to the supplied suspend functions, and
 * an error result runs UploadPictureErrorCoroutine on the main dispatcher.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

class UploadStateObserver<T>(
        private val dispatcherProvider: CoroutineDispatchers,
        val liveData: MutableLiveData<Resource<T>>,
        private val onUploadStart: suspend () -> Unit,
        private val onUploadProgress: suspend (Int, Int) -> Unit) :
  MessageUpdateHandler {

  
/**
 * For uploaded 0 of total 5, onUploadStart runs and then onUploadProgress(0, 5); from 1 upward,
 * only progress is reported.
 */
override suspend fun updateCounts(uploaded: Int, total: Int) {
    // The start callback runs before the first progress report
    if (uploaded < 1) {
      onUploadStart()
    }
    onUploadProgress(uploaded, total)
  }

  
override suspend fun updateMessage(result: ApiErrorResult) {
    withContext(dispatcherProvider.main) {
      UploadPictureErrorCoroutine(this@UploadStateObserver, result)()
    }
  }

}
