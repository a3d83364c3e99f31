/*
 * Loads the user's counters and updates the user in coroutines on the IO dispatcher, posting a
 * loading Resource and then the result through two LiveData fields. Each of the two operations
 * stores its Job in the inherited jobs map under a fixed key. A call made while that Job is still
 * active is ignored, so at most one counters fetch and one update run at a time. A successful
 * update also hands the user to the user manager, and local user loading and database clearing are
 * exposed directly.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.domain.Counters
import com.orange.quatevio.domain.Tutorials
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

/** The dashboard's name for it. */
typealias DashboardViewModel = UserCountersViewModel

class UserCountersViewModel(
    userRepository: UserRepository,
    database: QuatevioDatabase,
    dispatcherProvider: CoroutineDispatchers,
    userManager: UserManager,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {
    val userRepository: UserRepository = userRepository
    val database: QuatevioDatabase = database
    val dispatcherProvider: CoroutineDispatchers = dispatcherProvider
    val userManager: UserManager = userManager
    val userLiveData = MutableLiveData<Resource<User>>()
    val countersLiveData = MutableLiveData<Resource<Counters>>()
    fun fetchCounters() {
        // postValue is needed because this coroutine runs off the main thread.
        if (jobs[GET_COUNTERS_JOB]?.isActive != true) {
            jobs[GET_COUNTERS_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                countersLiveData.postValue(Resource.loading())
                countersLiveData.postValue(userRepository.getCounters().toResource())
            }
        }
    }

    suspend fun fetchLocalMe() = userLiveData.postValue(userRepository.getLocalUser().toResource())

    fun clearLocalData() = database.clearAllTables()

    fun updateUser(userState: String? = null, tutorials: Tutorials? = null) = updateUser(this, userState, tutorials)

    companion object {
        const val GET_COUNTERS_JOB: String = "GET_COUNTERS_JOB"
        const val UPDATE_USER_JOB: String = "UPDATE_USER_JOB"

        fun updateUser(viewModel: UserCountersViewModel, userState: String? = null, tutorialScratch: Tutorials? = null) {
            // The userState argument is sent to the repository as the notification token.
            if (viewModel.jobs[UPDATE_USER_JOB]?.isActive != true) {
                viewModel.jobs[UPDATE_USER_JOB] = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                    viewModel.userLiveData.postValue(Resource.loading())
                    val result = viewModel.userRepository.updateUser(tutorials = tutorialScratch, notificationToken = userState)
                    // Only a SuccessResult updates the user manager, while the posted Resource
                    // carries either outcome.
                    if (result is SuccessResult) viewModel.userManager.setUser(result.data)
                    viewModel.userLiveData.postValue(result.toResource())
                }
            }
        }
    }
}
