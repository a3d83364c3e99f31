/*
 * Searches and creates hobbies through HobbyApi for a generic source. search and create wrap the
 * requests in safeApiCall with a message naming the failed request, and items are identified by
 * their id.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostHobby
import com.orange.quatevio.domain.Hobby

/**
 * Class to use the [HobbyApi]
 */

class HobbyUseCase constructor(val service: HobbyApi) : UseCase(), SchoolSource<Hobby> {

    override fun getId(item: Hobby) = item.id

    override suspend fun search(term: String) = safeApiCall({ searchHobbies(term) }, "Unable to GET /hobbies?q=$term")

    override suspend fun create(label: String) = safeApiCall({ createHobby(label) }, "Unable to POST /hobbies with name=$label")

    /**
     * The search term arrives as id and is passed with a fixed 10.
     */
    suspend fun searchHobbies(id: String): DefaultsBase<List<Hobby>> = toResult(service.getHobbies(id, 10))

    suspend fun createHobby(name: String): DefaultsBase<Hobby> = toResult(service.postHobby(PostHobby(name)))
}
