/*
 * Exposes user and picture operations to the UI as LiveData of Resource, each running in
 * viewModelScope. Most operations are guarded by a key in the inherited jobs map, so a second
 * request is ignored while the first is still active. Each one publishes a loading state first,
 * then the repository result converted with toResource. Work on the io dispatcher uses postValue,
 * while getMe runs on the scope's own dispatcher and sets values directly. getUser cancels the
 * load for the previously requested user, and followUser is unguarded and returns its job.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.User
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val pictureRepository: PictureUploader,
    @JvmField val dispatcherProvider: CoroutineDispatchers,
    @JvmField val userManager: UserManager,
    @JvmField val database: QuatevioDatabase,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    /**
     * Keys into jobs, one for each guarded operation.
     */
    private companion object {
        const val UPDATE_USER_JOB = "UPDATE_USER_JOB"
        const val GET_ME_JOB = "GET_ME_JOB"
        const val UPLOAD_PICTURE_JOB = "UPLOAD_PICTURE_JOB"
        const val DELETE_PICTURE_JOB = "DELETE_PICTURE_JOB"
        const val DELETE_USER_ME_JOB = "DELETE_USER_ME_JOB"
    }

    @JvmField
    val userState = MutableLiveData<Resource<User?>>()
    @JvmField
    val userUpdateState = MutableLiveData<Resource<User?>>()
    @JvmField
    val pictureState = MutableLiveData<Resource<Picture?>>()
    @JvmField
    val deleteState = MutableLiveData<Resource<Unit?>>()

    // Another user's profile (quatevio/UserViewModel3.kt's part): the user shown, the signed-in
    // user read for a chat, and each follow or unfollow with the user it answers
    val userResult = MutableLiveData<Resource<User>>()
    val userUpdateResult = MutableLiveData<Resource<User>>()
    val followResult = MutableLiveData<Resource<Pair<Boolean, User?>>>()
    private var userJobKey: String? = null

    fun updateUser(userUpdate: AddHobbyState) {
        // isActive != true also holds when no job was ever stored under the key, so the first call
        // always launches.
        if (jobs[UPDATE_USER_JOB]?.isActive != true) {
            jobs[UPDATE_USER_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                userUpdateState.postValue(Resource.loading())
                userUpdateState.postValue(with(userUpdate) {
                    userRepository.updateUser(archetype, businessSector, hobbies = hobbies, hardSkills = hardSkills,
                        spoken_languages = spokenLanguages, schools = schools, bio = bio, newPicture = picture)
                }.toResource())
            }
        }
    }

    fun getMe() {
        if (jobs[GET_ME_JOB]?.isActive != true) {
            jobs[GET_ME_JOB] = viewModelScope.launch {
                // This launch uses viewModelScope's main dispatcher, so value is set directly
                // instead of posted.
                userState.value = Resource.loading()
                userState.value = userRepository.getCurrentUser().toResource()
            }
        }
    }

    fun uploadPicture(file: File) {
        if (jobs[UPLOAD_PICTURE_JOB]?.isActive != true) {
            jobs[UPLOAD_PICTURE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                pictureState.postValue(Resource.loading())
                pictureState.postValue(pictureRepository.uploadPicture(file).toResource())
            }
        }
    }

    fun deletePicture(id: Int) {
        if (jobs[DELETE_PICTURE_JOB]?.isActive != true) {
            jobs[DELETE_PICTURE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                userUpdateState.postValue(Resource.loading())
                // The server unsets the profile's picture with it, so the user is read again
                val result = pictureRepository.remoteDataSource.deleteById(id)
                // An API error from the delete is published as is; only on success is the current
                // user fetched, and that fetch's own result, success or error, is published.
                userUpdateState.postValue((if (result is ApiErrorResult) result else userRepository.getCurrentUser()).toResource())
            }
        }
    }

    fun deleteUserAccount() {
        if (jobs[DELETE_USER_ME_JOB]?.isActive != true) {
            jobs[DELETE_USER_ME_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                deleteState.postValue(Resource.loading())
                deleteState.postValue(userRepository.remoteDataSource.deleteCurrentUser().toResource())
            }
        }
    }

    /**
     * Suspends while every table of the local database is cleared, so callers must run it in a
     * coroutine.
     */
    suspend fun clearLocalData() = database.clearAllTables()

    fun getUser(uuid: UUID) {
        // One key per user; a load for another user cancels the previous user's load
        val key = "GET_USER_%s_JOB".format(uuid)
        // A repeated request for a user whose load is still active is dropped without cancelling
        // anything.
        if (jobs[key]?.isActive != true) {
            userJobKey?.let { jobs[it]?.cancel() }
            userJobKey = key
            jobs[key] = viewModelScope.launch(dispatcherProvider.io) {
                userResult.postValue(Resource.loading())
                userResult.postValue(userRepository.remoteDataSource.getUserById(uuid).toResource())
            }
        }
    }

    /**
     * The signed-in user as stored, for the chat a user detail opens.
     */
    suspend fun fetchLocalMe() {
        // Unlike the other loaders, it publishes no loading state and is not tracked in jobs.
        userUpdateResult.postValue(userRepository.getLocalUser().toResource())
    }

    fun followUser(uuid: UUID, follow: Boolean): Job = viewModelScope.launch(dispatcherProvider.io) {
        val result = if (follow) userRepository.followUser(uuid) else userRepository.unfollowUser(uuid)
        // On error the pair still carries the follow flag with a null user, so observers know
        // which action failed, along with its code and error.
        followResult.postValue(when (result) {
            is SuccessResult -> Resource.success(Pair(follow, result.data))
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, Pair(follow, null), result.code, result.error)
        })
    }
}
