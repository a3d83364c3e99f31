/*
 * Backs school suggestions with remote calls. Both search and create go through the data source's
 * safeApiCall, which takes the request lambda and an error message naming the endpoint and the
 * input. Items are identified by their id.
 */
package quatevio

import com.orange.quatevio.domain.School

class SchoolSuggestionSource(
        private val repository: RemoteRepository3
) : SchoolSource<School> {

    override suspend fun search(term: String): DefaultsBase<List<School>> {
        val dataSource = repository.remoteDataSource
        return dataSource.safeApiCall({ searchSchools(term) }, "Unable to GET /schools?q=$term")
    }

    override fun getId(item: School) = item.id

    override suspend fun create(label: String): DefaultsBase<School> {
        val dataSource = repository.remoteDataSource
        return dataSource.safeApiCall({ createSchool(label) }, "Unable to POST /schools with label=$label")
    }
}
