/*
 * Runs one translation request on behalf of a view model and reports it through that model's
 * translationLiveData.
 */
package quatevio

import com.orange.quatevio.domain.Translatable

/**
 * Posts loading, then the translatable with its translation shown, or the error.
 */
suspend fun translateCoroutine(
    viewModel: TranslateViewModel,
    lang: String,
    textToTranslate: String,
    initiateTranslatable: Translatable,
) {
    // postValue can be called from any thread. A loading value that is still pending when the
    // result is posted is replaced by the result.
    viewModel.translationLiveData.postValue(Resource.loading())
    val useCase = viewModel.repository.remoteDataSource
    when (val result = useCase.safeApiCall({ fetchTranslated(textToTranslate, lang) }, "Unable to POST /translate")) {
        is SuccessResult -> {
            // The caller's translatable is changed in place and then posted, so that same object
            // now carries the translation.
            initiateTranslatable.translatedText = result.data.text
            initiateTranslatable.isTranslated = true
            viewModel.translationLiveData.postValue(Resource.success(initiateTranslatable))
        }
        is ApiErrorResult -> viewModel.translationLiveData.postValue(Resource.error(result.error, result.code))
    }
}
