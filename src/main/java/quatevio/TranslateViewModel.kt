/*
 * Runs at most one translation at a time. translate launches translateCoroutine on the IO
 * dispatcher under one fixed job key, passing this view model with the source language, the text
 * and the translatable; translationLiveData holds the observable Resource of a Translatable.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Translatable
import kotlinx.coroutines.launch

class TranslateViewModel(
    val repository: RemoteDataRepository,
    private val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData,
) : JobViewModel(connectivityLiveData) {

    companion object {
        private const val TRANSLATE_JOB = "TRANSLATE_JOB"
    }

    val translationLiveData = MutableLiveData<Resource<Translatable>>()

    fun translate(
        from: String,
        textToTranslate: String,
        translatable: Translatable,
    ) {
        // If a translation is in progress, we return
        val job = jobs[TRANSLATE_JOB]
        // Calls made while the job runs are dropped, not queued, and the running job is not
        // cancelled; once it finishes, the next call starts a new job.
        if (job?.isActive == true) return

        jobs[TRANSLATE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
            translateCoroutine(
                viewModel = this@TranslateViewModel,
                lang = from,
                textToTranslate = textToTranslate,
                initiateTranslatable = translatable,
            )
        }
    }
}
