/*
 * Publishes an error Resource with no data to the observer's LiveData, carrying the failed
 * result's status code and exception. Because it uses setValue, it must run on the main thread.
 */
package quatevio

class UploadPictureErrorCoroutine(private val model: UploadStateObserver,
                                  private val result: Result.Error<Any?>) {

    operator fun invoke() {
        model.liveData.setValue(
                Resource(
                        ResourceState.ERROR,
                        null,
                        result.statusCode,
                        result.exception
                )
        )
    }
}
