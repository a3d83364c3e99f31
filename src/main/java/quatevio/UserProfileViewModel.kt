package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

/**
 * The colleagues a news item can be shared with: recent contacts, or those a search finds.
 */
class UserProfileViewModel(
    val repository: UserRepository,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    private val dispatchers = CoroutineDispatchers()
    val recentContacts = MutableLiveData<Resource<MutableList<User>>>()
    val suggestionsState = MutableLiveData<Resource<MutableList<User>>>()
    /** After each search: (the list shows recent contacts, a list came back). */
    val alertEvent = MutableLiveData<Pair<Boolean, Boolean>>()

    init {
        showRecentContacts()
    }

    /** Recent contacts are what the colleague search gives for no query. */
    fun showRecentContacts() = search("", recentContacts)

    fun showSuggestions(query: String) = search(query, suggestionsState)

    /** A new search replaces the one still running. */
    private fun search(query: String, result: MutableLiveData<Resource<MutableList<User>>>) {
        jobs["SEARCH_CONTACTS_JOB"]?.cancel()
        jobs["SEARCH_CONTACTS_JOB"] = viewModelScope.launch(dispatchers.io) {
            result.postValue(Resource.loading())
            val found = repository.remoteDataSource.safeApiCall({ service.searchUserTags(query, emptyList(), 0) }, "Unable to GET /users/taggables?q=$query")
            result.postValue(when (found) {
                is SuccessResult -> Resource.success(found.data.userTags.toMutableList())
                is ApiErrorResult -> Resource.error(found.error, found.code)
            })
            alertEvent.postValue(query.isEmpty() to (found is SuccessResult))
        }
    }
}
