package quatevio

import com.orange.quatevio.domain.Hobby

class HobbyDataSource(private val repository: HobbyRepository) : SchoolSource<Hobby> {

    override fun getId(item: Hobby) = item.id

    override suspend fun search(term: String): DefaultsBase<List<Hobby>> =
        repository.remoteDataSource.safeApiCall({ searchHobbies(term) }, "Unable to GET /hobbies?q=$term")

    override suspend fun create(label: String): DefaultsBase<Hobby> =
        repository.remoteDataSource.safeApiCall({ createHobby(label) }, "Unable to POST /hobbies with label=$label")
}
