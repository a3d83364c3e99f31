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
     * Every survey's style: the styles tab and the profile invite to take those not completed yet.
     */
    fun getUnlockedStyles() = flow {
        emit(remoteDataSource.safeApiCall({ fetchStyles() }, "Unable to GET /styles").toResource())
    }
}
