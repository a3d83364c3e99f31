package quatevio

/**
 * Only holds the ApiClient and has no behaviour of its own.
 */
class RemoteDataHolder(val remoteDataSource: ApiClient)
