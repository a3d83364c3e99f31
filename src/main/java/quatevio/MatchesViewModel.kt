package quatevio

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.data.remote.model.MatchPagination
import com.orange.quatevio.domain.MatchOverview
import com.orange.quatevio.domain.MatchSite
import com.orange.quatevio.domain.MatchingSearch

/**
 * Each fetch stores its job under a string key in jobs; a new fetch returns early while the job
 * under the same key reports a() true.
 */
class MatchesViewModel(
    private val repository: RemoteRepository2,
    private val dispatcherProvider: CoroutineDispatchers,
    sharedPreferencesManager: LocalVaultWrapper2,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val isBusy = MutableLiveData(false)

    var firstLoad = true

    val shouldShowPinchOut = PreferenceLiveData(sharedPreferencesManager, SHOULD_SHOW_PINCHOUT, true)

    val actionResult = MutableLiveData<Resource<Unit>>()
    val matchOverview = MutableLiveData<Resource<MatchOverview>>()

    private val suggestions = MutableLiveData<Resource<Pair<List<MatchSite>, Boolean>>>()
    val suggestionsLiveData: LiveData<Resource<Pair<List<MatchSite>, Boolean>>> = suggestions

    val paginatedMatches = MutableLiveData<Resource<MatchPagination>>()

    fun fetchMatchesOverview() {
        jobs[GET_MATCHES_OVERVIEW_JOB].let {
            if (it?.a() == true) return
        }

        jobs[GET_MATCHES_OVERVIEW_JOB] = MediaSessionCompat.b0(this).r0(dispatcherProvider.computation) {
            matchOverview.value = Resource.loading()
            val resource = repository.getMatchesOverview()

            matchOverview.value = resource
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchSuggestions(limit: Int, cameraLatLngBounds: BoundingBox?, matchingSearch: MatchingSearch?) {
        // The key includes the search criteria, so a different search gets its own slot and is not
        // blocked by a running one. Only an identical search in progress is skipped below.
        val key = buildSearchKey(matchingSearch).let { searchKey ->
            GET_SUGGESTIONS_JOB.format(searchKey)
        }

        //Cancel the matches overview request if it is still running
        jobs[GET_MATCHES_OVERVIEW_JOB]?.let { if (it.a()) it.s() }

        //Avoid to cancel and reload if a search is already executed
        jobs[key]?.let { if (it.a()) return }
        jobs[key] = MediaSessionCompat.b0(this).r0 {
            isBusy.value = true
            repository.getSuggestions(limit, cameraLatLngBounds, matchingSearch)
                .collect { suggestions.value = it as Resource<Pair<List<MatchSite>, Boolean>> }
            // Reached only when collection completes normally.
            isBusy.value = false
        }
    }

    /**
     * Segments are appended with no separator. For example, sectors [a, b] and hobbies [x] give
     * "BUSINESS_SECTOR_a,bHOBBIES_x". A null search, or one whose lists are all null or empty,
     * adds nothing, so all such searches share one job key.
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
        // A null matchId becomes "null" here, so all null-id reviews share one job key.
        val reviewMatchKey = REVIEW_MATCH_JOB.replace("%s", matchId.toString())

        jobs[reviewMatchKey]?.run { if (a()) return }

        jobs[reviewMatchKey] = MediaSessionCompat.b0(this).r0(dispatcherProvider.computation) {
            actionResult.value = Resource.loading()
            repository.markMatching(matchId, userValue).collect {
                actionResult.value = it
            }
        }
    }

    fun fetchPins(search: MatchingSearch? = null, byRadiusSearch: Boolean = true) {
        // Keyed by search criteria, the same way as suggestions.
        val reviewMatchKey = GET_PINS_JOB.format(buildSearchKey(search))
        jobs[reviewMatchKey]?.let {
            if (it.a()) return
        }
        jobs[reviewMatchKey] = MediaSessionCompat.b0(this).r0(block = LaunchGetPinsCoroutine(this, search, byRadiusSearch, null))
    }

    companion object {
        private const val REVIEW_MATCH_JOB = "REVIEW_MATCH_%s_JOB"
        /**
         * Used only as a literal map key and never formatted, so the "%s" stays in it.
         */
        private const val GET_MATCHES_OVERVIEW_JOB = "GET_MATCHES_OVERVIEW_JOB%s_JOB"

        private const val GET_SUGGESTIONS_JOB = "GET_SUGGESTIONS_%s_JOB"
        private const val GET_PINS_JOB = "GET_PINS_%s_JOB"

        private const val SHOULD_SHOW_PINCHOUT = "SHOULD_SHOW_PINCHOUT"
    }
}
