/*
 * Holds six criteria selections as LiveData sets, from which copies, count summaries and combined
 * request streams are derived. Selection helpers always assign a new set instead of mutating the
 * old one, so observers are notified; replaceOrAppend and removeSelection also set dirty.
 * searchWithFilter writes a loading state and then the repository result into one private source,
 * and per-category result lists are mapped from it. fetchBusinessSectors separately loads sectors,
 * filters them by the query and marks the ones already selected.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.domain.MatchingSearchUser
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import kotlinx.coroutines.launch

class MatchingSearchViewModel(
    private val repository: RemoteRepository2,
    private val businessSectorRepository: RemoteDataSourceHolder2,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {


    /**
     * Starts as an empty set; code that changes it assigns a whole new set so the map below
     * re-emits.
     */
    val selectedBusinessSectors = MutableLiveData<Set<BusinessSector>>(mutableSetOf())

    val businessSectors = selectedBusinessSectors.map { c -> c.toSet() }
    val logSectorsOnly = selectedBusinessSectors.map { c -> c }

    val selectedMatchingSearchUsers = MutableLiveData<Set<MatchingSearchUser>>(mutableSetOf())
    val matchingSearchUsers = selectedMatchingSearchUsers.map { data ->
        data.toSet()
    }
    /**
     * An empty set gives an empty string, otherwise the count, so three users give "3".
     */
    val matchingSearchUsersSummary = selectedMatchingSearchUsers.map { set ->
        if (set.isEmpty()) "" else "${set.size}"
    }

    val selectedHardSkills = MutableLiveData<Set<HardSkill>>(mutableSetOf())
    val hardSkills = selectedHardSkills.map { it.toSet() }
    val hardSkillsSummary = selectedHardSkills.map { set ->
        if (set.isEmpty()) "" else "${set.size}"
    }

    val selectedHobbies = MutableLiveData<Set<Hobby>>(mutableSetOf())
    val hobbies = selectedHobbies.map { it.toSet() }
    val hobbiesSummary = selectedHobbies.map { set ->
        if (set.isEmpty()) "" else "${set.size}"
    }

    val selectedSpokenLanguages = MutableLiveData<Set<SpokenLanguage>>(mutableSetOf())
    val spokenLanguages = selectedSpokenLanguages.map { it.toSet() }
    val spokenLanguagesSummary = selectedSpokenLanguages.map { set ->
        if (set.isEmpty()) "" else "${set.size}"
    }

    val selectedSchools = MutableLiveData<Set<School>>(mutableSetOf())
    val schools = selectedSchools.map { it.toSet() }
    val schoolsSummary = selectedSchools.map { set ->  if (set.isEmpty()) "" else "${set.size}" }

    val searchRequests = ValueLiveData()

    val searchRequestParams = searchRequests.combineSelections(
        selectedMatchingSearchUsers,
        selectedHardSkills,
        selectedBusinessSectors,
        selectedHobbies,
        selectedSpokenLanguages,
        selectedSchools
    )

    /** Each search request with the criteria selected at that moment; the event is handled once. */
    val searchRequestEvents: LiveData<MatchingSearchRequest> = MediatorLiveData<MatchingSearchRequest>().also { result ->
        result.addSource(searchRequests) { event ->
            result.value = MatchingSearchRequest(event, selectedBusinessSectors.value.orEmpty(), selectedMatchingSearchUsers.value.orEmpty(),
                selectedHardSkills.value.orEmpty(), selectedHobbies.value.orEmpty(), selectedSpokenLanguages.value.orEmpty(), selectedSchools.value.orEmpty())
        }
    }

    /**
     * Resets all six selections to empty sets, and unlike replaceOrAppend and removeSelection it
     * leaves dirty unchanged.
     */
    fun clearAllSelections() {
        selectedBusinessSectors.value = mutableSetOf()
        selectedMatchingSearchUsers.value = mutableSetOf()
        selectedHardSkills.value = mutableSetOf()
        selectedHobbies.value = mutableSetOf()
        selectedSchools.value = mutableSetOf()
        selectedSpokenLanguages.value = mutableSetOf()
    }

    // Appends the item while the selection holds fewer than maxSize items, otherwise replaces the last one
    fun <T> replaceOrAppend(data: MutableLiveData<Set<T>>, item: T, maxSize: Int) {
        dirty = true
        // A null value or any size other than maxSize appends. Set.plus keeps insertion order, so
        // the last element is the most recently added one.
        val inputSize = data.value?.size
        data.value = if (inputSize == null || inputSize != maxSize) {
            data.value?.plus(item)?.toSet() ?: linkedSetOf(item)
        } else {
            val res = data.value?.toMutableList() ?: mutableListOf()
            // With maxSize 3, {a,b,c} plus d becomes [a,b,d]. If the item is already present, as
            // with b, the list [a,b,b] collapses to {a,b}.
            res[maxSize - 1] = item
            res.toSet()
        }
    }

    val filterRequests = ValueLiveData()
    val filterRequestParams = filterRequests.combineSelections(
        selectedMatchingSearchUsers,
        selectedHardSkills,
        selectedBusinessSectors,
        selectedHobbies,
        selectedSpokenLanguages,
        selectedSchools
    )

    /**
     * Kept private so only searchWithFilter writes results, and everyone else reads them through
     * searchResults.
     */
    private val searchResultSource = MutableLiveData<Resource<MatchingSearch>>()
    val searchResults: LiveData<Resource<MatchingSearch>> = searchResultSource

    /**
     * Each category list drops null entries, and data missing from the result becomes an empty
     * list while status, code and error pass through.
     */
    val matchingSearchUserResults = searchResults.map { result ->
        mapResultList(result) { it.users?.filterNotNull() }
    }

    val hardSkillResults = searchResults.map { result ->
        mapResultList(result) { it.hardSkills?.filterNotNull() }
    }

    val combinedSearchResults = searchResults.mergeWithSectors(
        selectedBusinessSectors,
        BusinessSector::id
    ) { result, sectors ->
        updateResult(result, sectors)
    }

    val hobbyResults = searchResults.map { result ->
        mapResultList(result) { it.hobbies?.filterNotNull() }
    }

    val spokenLanguageResults = searchResults.map { result ->
        mapResultList(result) { it.spokenLanguages?.filterNotNull() }
    }

    val schoolResults = searchResults.map { result ->
        mapResultList(result) { it.schools?.filterNotNull() }
    }

    /**
     * replaceOrAppend and removeSelection set this to true, and nothing in this class sets it back
     * to false.
     */
    var dirty = false

    fun <T> removeSelection(
        data: MutableLiveData<Set<T>>,
        item: T
    ) {
        dirty = true
        // A null value becomes an empty set. Removing an absent item still assigns a new set with
        // the same contents and marks dirty.
        data.value = data.value?.minus(item)?.toSet() ?: mutableSetOf()
    }

    fun <T> clearSelection(data: MutableLiveData<Set<T>>) {
        data.value = mutableSetOf()
    }


    fun searchWithFilter(q: String, filterBy: MatchingSearchFilter) {
        // The key depends on both query and filter, so repeating the same search cancels the
        // earlier job. Searches with different keys run side by side, and whichever finishes last
        // sets the result.
        val invokeKey = "GET_SEARCH_%s_FILTER_%s_JOB".format(q, filterBy.value)
        jobs[invokeKey]?.cancel()
        jobs[invokeKey] = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed,
            // and loading is shown before the repository call suspends.
            searchResultSource.value = Resource.loading()
            searchResultSource.value = repository.search(q, filterBy)
        }
    }

    /** The business sectors whose label holds the query typed (in any case; all for a blank one), those already selected marked so; the list shows from its top. */
    val businessSectorResults = MutableLiveData<Resource<Pair<List<BusinessSector>?, Boolean>>>()

    /**
     * Uses postValue so it can be called from any thread. Because posted values are merged,
     * observers may see only the final result and not the loading state.
     */
    suspend fun fetchBusinessSectors(query: String) {
        businessSectorResults.postValue(Resource.loading())
        // The selection is read once before the fetch, so changes made while the request runs are
        // not reflected in the marks.
        val selected = selectedBusinessSectors.value.orEmpty()
        // A query of "fin" keeps a sector labelled "Finance". Each kept sector object has
        // isSelected set when its id matches a selected sector's id.
        businessSectorResults.postValue(when (val result = businessSectorRepository.remoteDataSource.fetchBusinessSectors()) {
            is SuccessResult -> Resource.success(result.data.filter { query.isBlank() || it.label.orEmpty().contains(query, ignoreCase = true) }.onEach { sector -> sector.isSelected = selected.any { it.id == sector.id } } to true)
            is ApiErrorResult -> Resource.error(result.error, result.code)
        })
    }

    companion object {

        /**
         * Copies status, code and error from the search result and maps its data to one category
         * list, giving an empty list when there is no data.
         */
        fun <T> MatchingSearchViewModel.mapResultList(
            result: Resource<MatchingSearch>, map: (MatchingSearch) -> List<T>?
        ): Resource<List<T>> {
            return Resource(
                status = result.status,
                data = result.data?.let(map) ?: emptyList(),
                code = result.code,
                error = result.error
            )
        }
    }
}
