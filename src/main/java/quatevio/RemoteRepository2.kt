package quatevio

/**
 * The data source is private, so it can't be reached from outside the class.
 */
class RemoteRepository2(private val remoteDataSource: MatchRemoteDataSource)
