/*
 * Publishes an ERROR resource with no data, carrying the error's code and error.
 */
package quatevio

fun ResultEmitter.onPicturesUploadError(error: ApiErrorResult) {
    liveData.value = Resource(ResourceStatus.ERROR, null, error.code, error.error)
}
