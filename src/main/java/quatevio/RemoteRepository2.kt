/*
 * Calls the match endpoints through MatchRemoteDataSource.safeApiCall, tagging each call with an
 * error message that names its route. Overview, search and review results become Resources.
 * Suggestions arrive as a flow that emits loading first. Pins come back as the raw safeApiCall
 * result. Before any service call, the private criteria helper flattens a search into six lists of
 * ids or names.
 */
package quatevio

import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MatchingSearchFilter
import kotlinx.coroutines.flow.flow

class RemoteRepository2(private val remoteDataSource: MatchRemoteDataSource) {

    suspend fun getMatchesOverview() = remoteDataSource.safeApiCall({ fetchOverview() }, "Unable to GET /matches/overview").toResource()

    /**
     * Loading, then the page of suggestions at offset; suggestions whose user has no site can't be
     * pinned on the map, so they are dropped.
     */
    fun getSuggestions(offset: Int, box: BoundingBox?, search: MatchingSearch?) = flow {
        emit(Resource.loading())
        val result = remoteDataSource.safeApiCall({
            search.criteria { sectors, skills, hobbies, names, schools, languages ->
                fetchSuggestions(sectors, skills, hobbies, names, schools, languages, box, offset, null)
            }
        }, "Unable to GET /matches/suggestions")
        // An API error keeps its message and code; a success only filters the matches, and copy
        // keeps every other field of the page.
        emit(when (result) {
            is SuccessResult -> Resource.success(result.data.copy(matches = result.data.matches.filter { it.user?.site != null }))
            is ApiErrorResult -> Resource.error(result.error, result.code)
        })
    }

    /**
     * Unlike the other calls, this result is not turned into a Resource, so callers receive
     * safeApiCall's own result type.
     */
    suspend fun getPins(search: MatchingSearch?) = remoteDataSource.safeApiCall({
        toResult(search.criteria { sectors, skills, hobbies, names, schools, languages ->
            service.getPins(sectors, skills, hobbies, names, schools, languages)
        })
    }, "Unable to GET /matches/pins")

    /**
     * The query and filter appear in the error message exactly as given.
     */
    suspend fun search(q: String, filter: MatchingSearchFilter) =
        remoteDataSource.safeApiCall({ toResult(service.searchMatches(q, filter)) }, "Unable to GET /matches/search?q=$q&filter=$filter").toResource()

    /**
     * A cold flow: the review is only sent when the flow is collected, and then it emits a single
     * Resource.
     */
    fun markMatching(matchId: String?, score: Int) = flow {
        emit(remoteDataSource.safeApiCall({ sendReview(matchId.toString(), score) }, "Unable to POST /matches/$matchId/reviews").toResource())
    }

    /** A search without criteria (or none at all) sends empty lists: every colleague matches. */
    private inline fun <R> MatchingSearch?.criteria(call: (List<Int>, List<Int>, List<Int>, List<String>, List<Int>, List<Int>) -> R) =
        call(this?.businessSectors.orEmpty().mapNotNull { it?.id }, this?.hardSkills.orEmpty().mapNotNull { it?.id },
            this?.hobbies.orEmpty().mapNotNull { it?.id }, this?.users.orEmpty().mapNotNull { it?.firstName },
            this?.schools.orEmpty().mapNotNull { it?.id }, this?.spokenLanguages.orEmpty().mapNotNull { it?.id })
}
