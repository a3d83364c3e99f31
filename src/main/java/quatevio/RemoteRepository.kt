package quatevio

/**
 * Holds the remote data source.
 */
class RemoteRepository(val remoteDataSource: ArchetypeInteractor) {

    /** The archetype the survey of this slug found (the slug is the archetype's category). */
    suspend fun getArchetype(slug: String) = remoteDataSource.findDiscoverableArchetype(slug)
}
