package quatevio

/**
 * Holds only the remote data source and declares no members of its own.
 */
class RemoteRepository(val remoteDataSource: ArchetypeInteractor)
