package quatevio

/**
 * Repository used to access remote data
 */
class RemoteRepository3 (
    val remoteDataSource : SchoolRemoteSource,
)
