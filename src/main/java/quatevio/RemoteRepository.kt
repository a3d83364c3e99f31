package quatevio

import kotlinx.coroutines.flow.flow

/**
 * Holds the remote data source: the archetype a survey found, and, for StyleViewModel, the user's
 * archetypes (each call emits its result once, as a Resource).
 */
class RemoteRepository(val remoteDataSource: ArchetypeInteractor) {

    /** The archetype the survey of this slug found (the slug is the archetype's category). */
    suspend fun getArchetype(slug: String) = remoteDataSource.findDiscoverableArchetype(slug)

    fun getUserArchetypes() = flow {
        emit(remoteDataSource.safeApiCall({ fetchDiscoveredArchetypes() }, "Unable to GET the user's archetypes").toResource())
    }
}
