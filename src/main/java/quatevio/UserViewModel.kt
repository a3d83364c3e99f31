package quatevio

import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.User
import java.io.File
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
     * Keys into jobs, one per operation, so each operation runs at most once at a time.
     */
    private companion object {
        const val UPDATE_USER_JOB = "UPDATE_USER_JOB"
        const val GET_ME_JOB = "GET_ME_JOB"
        const val UPLOAD_PICTURE_JOB = "UPLOAD_PICTURE_JOB"
        const val DELETE_PICTURE_JOB = "DELETE_PICTURE_JOB"
    }

    /**
     * Each state is published by its matching job.
     */
    @JvmField
    val userState = MutableLiveData<Resource<User?>>()
    @JvmField
    val userUpdateState = MutableLiveData<Resource<User?>>()
    @JvmField
    val pictureState = MutableLiveData<Resource<Picture?>>()
    @JvmField
    val deleteState = MutableLiveData<Resource<Unit?>>()

    fun updateUser(userUpdate: AddHobbyState) {
        // A call made while the previous update is active is dropped, not queued. A finished or
        // absent job is replaced.
        if (jobs[UPDATE_USER_JOB]?.isActive != true) {
            val profileUpdateCoroutine =
                ProfileUpdateCoroutine(userUpdate)
            // Runs on the io dispatcher from dispatcherProvider.
            jobs[UPDATE_USER_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                profileUpdateCoroutine(this)
            }
        }
    }

    fun getMe() {
        if (jobs[GET_ME_JOB]?.isActive != true) {
            val getMeCoroutine = GetMeCoroutine()
            // No dispatcher is passed, so this runs on viewModelScope's default dispatcher instead
            // of io.
            jobs[GET_ME_JOB] = viewModelScope.launch {
                getMeCoroutine(this)
            }
        }
    }

    fun uploadPicture(file: File) {
        if (jobs[UPLOAD_PICTURE_JOB]?.isActive != true) {
            val uploadPictureCoroutine = UploadPictureCoroutine(file)
            jobs[UPLOAD_PICTURE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                uploadPictureCoroutine(this)
            }
        }
    }

    fun deletePicture(id: Int) {
        if (jobs[DELETE_PICTURE_JOB]?.isActive != true) {
            // A delete for a different id is also dropped while one is still running.
            val deletPictureCoroutine = DeletePictureCoroutine(id)
            jobs[DELETE_PICTURE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                deletPictureCoroutine(this)
            }
        }
    }
}
