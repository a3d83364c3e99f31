/*
 * Holds the remote data source given at construction.
 */
package quatevio

class RemoteDataRepository(
    val remoteDataSource: TranslationUseCase
)
