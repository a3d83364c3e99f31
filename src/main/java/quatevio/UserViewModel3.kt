/*
 * View model whose LiveData fields hold user, user-update and follow results. Loading a user or
 * toggling a follow passes RequestUserCoroutine3 or FollowUserCoroutine, with the io dispatcher,
 * to ou9.r0.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.User
import java.util.UUID

class UserViewModel(
    private val userRepository: UserRepository3,
    private val dispatcherProvider: CoroutineDispatchers3,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val userResult: MutableLiveData<Resource<User>> = MutableLiveData()
    val userUpdateResult: MutableLiveData<Resource<User>> = MutableLiveData()
    val followResult: MutableLiveData<Resource<ib8<Boolean, User>>> = MutableLiveData()
    /**
     * The same object as followResult, exposed read-only so observers cannot post to it.
     */
    val followResultLive: LiveData<Resource<ib8<Boolean, User>>> = followResult

    fun loadUser(uuid: UUID) {
        val requestJob =
            "GET_USER_%s_JOB".replace("%s", uuid.toString())
        val job = jobs[requestJob]
        // A new request starts only when no job is stored under this key or the stored job's a()
        // is false. Repeated calls for the same uuid are ignored while a() holds.
        if (job == null || !job.a()) {

            jobs[requestJob] = ou9.r0(
                MediaSessionCompat.b0(this),
                dispatcherProvider.io,
                null,
                RequestUserCoroutine3(this, uuid, null),
                2,
                null
            )
        }
    }


    /**
     * Unlike loadUser, nothing is stored in or checked against jobs, so every call starts another
     * request; the y0a returned is left to the caller.
     */
    fun toggleFollow(uuid: UUID, follow: Boolean): y0a =
        ou9.r0(
            MediaSessionCompat.b0(this),
            dispatcherProvider.io,
            null,
            FollowUserCoroutine(this, follow, uuid, null),
            2,
            null
        )
}
