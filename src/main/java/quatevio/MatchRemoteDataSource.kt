package quatevio

import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.data.remote.model.MatchScore

class MatchRemoteDataSource(val service: MatchApi) : UseCase() {

    suspend fun fetchOverview() = toResult(service.getOverview())

    /**
     * Suggestions among the users who share the given traits; a bounding box limits them to the
     * sites on the map.
     */
    suspend fun fetchSuggestions(
        businessSectors: List<Int>,
        hardSkills: List<Int>,
        hobbies: List<Int>,
        firstNames: List<String>,
        schools: List<Int>,
        spokenLanguages: List<Int>,
        box: BoundingBox?,
        offset: Int,
        limit: Int?
    ) = toResult(service.getSuggestions(businessSectors, hardSkills, hobbies, firstNames, schools, spokenLanguages,
        box?.boxBottomLeftLong, box?.boxBottomLeftLat, box?.boxUpperRightLong, box?.boxUpperRightLat, offset, limit))

    suspend fun sendReview(matchId: String, score: Int) = toUnitResult(service.submitReview(matchId, MatchScore(score)))
}
