/*
 * Requests style detail from the remote data source, always passing null.
 */
package quatevio

class RequestStyleDetailContinuation(private val repository: StyleRemoteDataSource) {
    suspend fun requestStyleDetail() =
        repository.requestStyleDetail(null)

}
