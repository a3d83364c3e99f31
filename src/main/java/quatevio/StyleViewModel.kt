/*
 * Fetches a style's detail, the unlocked styles and the user's archetypes on the io dispatcher.
 * Each Resource a repository emits goes to that fetch's own LiveData. Each fetch stores its job in
 * jobs under its own key. A call made while that job is still active is ignored.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.Style
import kotlinx.coroutines.launch

class StyleViewModel(
        private val styleRepository: RemoteDataHolder,
        private val archetypeRepository: RemoteRepository,
        private val dispatcherProvider: CoroutineDispatchers,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val styleLiveData = MutableLiveData<Resource<List<Style>>>()

    val styleDetailLiveData = MutableLiveData<Resource<Style>>()

    val archetypeLiveData = MutableLiveData<Resource<List<Archetype>>>()

    fun fetchStyleDetail(id: String) {
        // A second id requested while a detail fetch runs is dropped, not queued.
        // styleDetailLiveData keeps showing the first id's result.
        if (jobs[DETAIL_STYLE_JOB]?.isActive != true) {
            jobs[DETAIL_STYLE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                // Loading is posted before the first emission, so observers show progress at once.
                styleDetailLiveData.postValue(Resource.loading())
                styleRepository.getStyle(id).collect {
                    styleDetailLiveData.postValue(it)
                }
            }
        }
    }

    fun fetchUnlockedStyles() {
        if (jobs[UNLOCKED_STYLES_JOB]?.isActive != true) {
            jobs[UNLOCKED_STYLES_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                styleLiveData.postValue(Resource.loading())
                styleRepository.getUnlockedStyles().collect {
                    styleLiveData.postValue(it)
                }
            }
        }
    }

    fun fetchUserArchetypes() {
        if (jobs[USER_ARCHETYPES_JOB]?.isActive != true) {
            jobs[USER_ARCHETYPES_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                archetypeLiveData.postValue(Resource.loading())
                archetypeRepository.getUserArchetypes().collect {
                    archetypeLiveData.postValue(it)
                }
            }
        }
    }
}

/**
 * Keys into jobs. They must stay distinct so the three fetches do not block one another.
 */
private const val DETAIL_STYLE_JOB = "DETAIL_STYLE_JOB"
private const val USER_ARCHETYPES_JOB = "USER_ARCHETYPES_JOB"
private const val UNLOCKED_STYLES_JOB = "UNLOCKED_STYLES_JOB"
