package quatevio

/**
 * The holder of the Remote data source.
 */
class RemoteDataSourceHolder2(val remoteDataSource: BusinessSectorRemoteDataSource)
