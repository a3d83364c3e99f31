/*
 * Loads an archetype by slug and saves one as the user's style, each as an IO job under its own
 * key, publishing loading then success or error through its LiveData.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

class ArchetypeViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val archetypeRepository: RemoteRepository,
    private val userRepository: UserRepository,
    private val userManager: UserManager,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {
    val archetypeLiveData = MutableLiveData<Resource<Archetype>>()
    val userLiveData = MutableLiveData<Resource<User>>()

    fun loadArchetype(slug: String) {
        // A call made while this job is still active is dropped, so loadArchetype("b") during a
        // load of "a" never loads "b".
        if (jobs[ARCHETYPE_JOB]?.isActive != true) {
            jobs[ARCHETYPE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                // postValue is used because this runs off the main thread.
                archetypeLiveData.postValue(Resource.loading())
                val result = archetypeRepository.getArchetype(slug)
                val newState = if (result is SuccessResult) {
                    Resource.success(result.data)
                } else {
                    // Any result that is not a SuccessResult is treated as an ApiErrorResult.
                    Resource.error((result as ApiErrorResult).error, result.code)
                }
                archetypeLiveData.postValue(newState)
            }
        }
    }

    fun updateUserStyle(archetype: Archetype) {
        if (jobs[USER_STYLE_JOB]?.isActive != true) {
            jobs[USER_STYLE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                userLiveData.postValue(Resource.loading())
                val saved = userRepository.updateUser(archetype)
                // The user is reread locally even if the save failed; success needs both results.
                val me = userRepository.getLocalUser()
                if (saved is SuccessResult && me is SuccessResult) {
                    userLiveData.postValue(Resource.success(me.data))

                } else {
                    // Unlike loadArchetype, the error carries no message; a refused save keeps its code.
                    userLiveData.postValue(Resource.error(null, (saved as? ApiErrorResult)?.code))
                }
            }
        }
    }

    companion object {
        /**
         * Distinct keys keep the two jobs from blocking each other.
         */
        private const val ARCHETYPE_JOB = "ARCHETYPE_JOB"
        private const val USER_STYLE_JOB = "USER_STYLE_JOB"
    }
}
