/*
 * Runs repository requests as coroutines kept in the inherited jobs map under string keys, and
 * publishes each result as a Resource in LiveData. A new request with the same key as an active
 * job is dropped. Suggestion and pin requests first cancel jobs for other search criteria, so
 * stale searches cannot overwrite newer ones. Jobs on the computation dispatcher use postValue.
 * Jobs on viewModelScope's default main dispatcher set values directly.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.data.remote.model.MatchPagination
import com.orange.quatevio.domain.MatchOverview
import com.orange.quatevio.domain.MatchSite
import com.orange.quatevio.domain.MatchingSearch

class MatchesViewModel(
    private val repository: RemoteRepository2,
    val dispatcherProvider: CoroutineDispatchers,
    sharedPreferencesManager: LocalVaultWrapper2,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    /**
     * Set directly with value, because the suggestions job runs on viewModelScope's main
     * dispatcher. It goes back to false after the suggestions flow finishes collecting.
     */
    val isBusy = MutableLiveData(false)

    var firstLoad = true

    val shouldShowPinchOut = PreferenceLiveData(sharedPreferencesManager, SHOULD_SHOW_PINCHOUT, true)

    /**
     * Receives a loading state and then each emission from markMatching for reviews.
     */
    val actionResult = MutableLiveData<Resource<Unit>>()
    val matchOverview = MutableLiveData<Resource<MatchOverview>>()

    val suggestions = MutableLiveData<Resource<Pair<List<MatchSite>, Boolean>>>()
    val suggestionsLiveData: LiveData<Resource<Pair<List<MatchSite>, Boolean>>> = suggestions

    /**
     * Receives every emission of the suggestions flow, in order.
     */
    val paginatedMatches = MutableLiveData<Resource<MatchPagination>>()

    fun fetchMatchesOverview() {
        jobs[GET_MATCHES_OVERVIEW_JOB].let {
            if (it?.isActive == true) return
        }

        // Posts loading first, so observers see progress before the single repository result
        // replaces it.
        jobs[GET_MATCHES_OVERVIEW_JOB] = viewModelScope.launch(dispatcherProvider.computation) {
            matchOverview.postValue(Resource.loading())
            val resource = repository.getMatchesOverview()

            matchOverview.postValue(resource)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchSuggestions(limit: Int, cameraLatLngBounds: BoundingBox?, matchingSearch: MatchingSearch?) {
        // For example, a search with hardSkills [a, b] gives GET_SUGGESTIONS_HARD_SKILLS_a,b_JOB,
        // and a null search gives GET_SUGGESTIONS__JOB.
        val key = buildSearchKey(matchingSearch).let { searchKey ->
            GET_SUGGESTIONS_JOB.format(searchKey)
        }

        //Cancel the matches overview request if it is still running
        jobs[GET_MATCHES_OVERVIEW_JOB]?.let { if (it.isActive) it.cancel() }

        //Cancel suggestions requests for other search criteria so they cannot overwrite newer results
        jobs.filterKeys { it != key && it.startsWith(GET_SUGGESTIONS_JOB.substringBefore("%s")) }
            .values.forEach { it.cancel() }

        //Avoid to cancel and reload if a search is already executed
        jobs[key]?.let { if (it.isActive) return }
        jobs[key] = viewModelScope.launch {
            isBusy.value = true
            repository.getSuggestions(limit, cameraLatLngBounds, matchingSearch)
                .collect { paginatedMatches.value = it }
            isBusy.value = false
        }
    }

    /**
     * Concatenates the non-empty criteria in a fixed order (sectors, hard skills, hobbies, users)
     * with no separator between sections. For example, sectors [IT] and hobbies [chess, golf] give
     * BUSINESS_SECTOR_ITHOBBIES_chess,golf. A null or fully empty search gives an empty string.
     */
    fun buildSearchKey(matchingSearch: MatchingSearch?): String {
        return buildString {
            matchingSearch?.apply {
                if (!businessSectors.isNullOrEmpty())
                    append("BUSINESS_SECTOR_${
                        businessSectors?.joinToString(separator = ",")}")
                if (!hardSkills.isNullOrEmpty())
                    append("HARD_SKILLS_${
                        hardSkills?.joinToString(separator = ",")}")
                if (!hobbies.isNullOrEmpty())
                    append("HOBBIES_${
                        hobbies?.joinToString(separator = ",")}")
                if (!users.isNullOrEmpty()) {
                    append("FIRST_NAME_${
                        users?.joinToString(separator = ",")}")
                }
            }
        }
    }

    fun reviewMatch(matchId: String?, userValue: Int) {
        // A null matchId becomes the text null, so all reviews without an id share the key
        // REVIEW_MATCH_null_JOB.
        val reviewMatchKey = REVIEW_MATCH_JOB.replace("%s", matchId.toString())

        jobs[reviewMatchKey]?.run { if (isActive) return }

        jobs[reviewMatchKey] = viewModelScope.launch(dispatcherProvider.computation) {
            actionResult.postValue(Resource.loading())
            repository.markMatching(matchId, userValue).collect {
                actionResult.postValue(it)
            }
        }
    }

    fun fetchPins(search: MatchingSearch? = null, byRadiusSearch: Boolean = true) {
        val reviewMatchKey = GET_PINS_JOB.format(buildSearchKey(search))
        // Cancels every other job whose key starts with GET_PINS_, then skips the launch if the
        // same search is already active.
        jobs.filterKeys { it != reviewMatchKey && it.startsWith(GET_PINS_JOB.substringBefore("%s")) }
            .values.forEach { it.cancel() }
        jobs[reviewMatchKey]?.let {
            if (it.isActive) return
        }
        jobs[reviewMatchKey] = viewModelScope.launch(block = LaunchGetPinsCoroutine(this, search, byRadiusSearch))
    }

    suspend fun pinsRequest(search: MatchingSearch?) = repository.getPins(search)

    companion object {
        private const val REVIEW_MATCH_JOB = "REVIEW_MATCH_%s_JOB"
        // Used verbatim as the overview job key, and fetchSuggestions cancels that job.
        private const val GET_MATCHES_OVERVIEW_JOB = "GET_MATCHES_OVERVIEW_JOB%s_JOB"

        private const val GET_SUGGESTIONS_JOB = "GET_SUGGESTIONS_%s_JOB"
        private const val GET_PINS_JOB = "GET_PINS_%s_JOB"

        // Preference key backing shouldShowPinchOut, which defaults to true when the key is unset.
        private const val SHOULD_SHOW_PINCHOUT = "SHOULD_SHOW_PINCHOUT"
    }
}
