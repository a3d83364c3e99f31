package quatevio

import kotlinx.coroutines.flow.flow

/**
 * The archetypes for StyleViewModel: each call emits its result once, as a Resource.
 */
class RemoteRepository(val remoteDataSource: ArchetypeInteractor) {

    fun getUserArchetypes() = flow {
        emit(remoteDataSource.safeApiCall({ fetchDiscoveredArchetypes() }, "Unable to GET the user's archetypes").toResource())
    }
}
