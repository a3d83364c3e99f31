package quatevio

import com.orange.quatevio.domain.School

class SchoolSuggestionSource(
        private val repository: RemoteRepository3
) : SchoolSource<School> {

    override suspend fun searchSchools(term: String): Result<Pagination<School>> {
        val dataSource = repository.dataSource
        // The error message includes the search term exactly as passed, without URL encoding.
        return dataSource.execute({ dataSource.searchSchools(term) }, "Unable to GET /schools?q=$term")
    }

    override fun getId(item: School) = item.id

    override suspend fun createSchool(label: String): Result<School> {
        val dataSource = repository.dataSource
        // The label is included in the error message as given.
        return dataSource.execute({ dataSource.createSchool(label) }, "Unable to POST /schools with label=$label")
    }
}
