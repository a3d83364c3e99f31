/*
 * Calls the school API, searching with no limit or posting a new label, and wraps each response
 * through toResult.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostSchool

class SchoolRemoteSource(val service: SchoolApi) : UseCase() {

    suspend fun searchSchools(term: String) = toResult(service.searchSchools(term, null))

    suspend fun createSchool(label: String) = toResult(service.postSchool(PostSchool(label)))
}
