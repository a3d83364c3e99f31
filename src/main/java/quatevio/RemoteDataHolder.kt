package quatevio

import kotlinx.coroutines.flow.flow

/**
 * The styles for StyleViewModel: each call emits its result once, as a Resource.
 */
class RemoteDataHolder(val remoteDataSource: StylesRemoteSource) {

    fun getStyle(id: String) = flow {
        emit(remoteDataSource.safeApiCall({ fetchStyle(id) }, "Unable to GET /styles/$id").toResource())
    }

    /**
     * A style is unlocked once its questionnaire is completed.
     */
    fun getUnlockedStyles() = flow {
        val styles = remoteDataSource.safeApiCall({ fetchStyles() }, "Unable to GET /styles")
        emit(if (styles is SuccessResult) Resource.success(styles.data.filter { it.completed == true }) else styles.toResource())
    }
}
