/*
 * Wraps remote user API calls in safeApiCall, whose result is either a SuccessResult or an
 * ApiErrorResult, and mirrors the current user into local storage. Fetching the current user falls
 * back to the stored copy when the network call fails. Counters fall back to counting favorite
 * news rows in the local database only when the failure is a NoConnectivityException. Updates send
 * a PostUser and persist the returned user only on success.
 */
package quatevio

import com.orange.quatevio.data.remote.factory.NoConnectivityException
import com.orange.quatevio.data.remote.model.PostUser
import com.orange.quatevio.data.remote.model.TokenResponse
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Counters
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.Tutorials
import com.orange.quatevio.domain.User
import com.orange.quatevio.domain.UserCreate
import java.io.IOException
import java.util.UUID
import androidx.room.CoroutinesRoom as RoomExecutor
import androidx.room.RoomSQLiteQuery as RoomQuery

class UserRepository(
    private val localDataSource: UserSource,
    private val newsLocalDataSource: NewsRepository3,
    val remoteDataSource: UserRemoteDataSource,
    val dispatcherProvider: CoroutineDispatchers
) {

    /**
     * Each one-line call passes the API call as a lambda plus a failure message to safeApiCall and
     * returns its result unchanged, without touching local storage.
     */
    suspend fun createUser(username: String): DefaultsBase<UserCreate> = remoteDataSource.safeApiCall({ createUser(username) }, "Unable to POST /users for $username")

    suspend fun requestToken(email: String, password: String): DefaultsBase<TokenResponse> = remoteDataSource.safeApiCall({ sendPassword(email, password) }, "Unable to POST /api/login_check for $email")

    suspend fun followUser(uuid: UUID): DefaultsBase<User> = remoteDataSource.safeApiCall({ followUser(uuid) }, "Unable to PUT /user/$uuid/follow")

    suspend fun getCounters(): DefaultsBase<Counters> {
        val remoteCounter = remoteDataSource.safeApiCall({ getCounters() }, "Unable to GET /users/me/counters")
        return when (remoteCounter) {
            is ApiErrorResult -> {
                val exception = remoteCounter.error
                // Only a connectivity failure triggers the local count; any other API error is
                // returned as it is.
                if (exception is NoConnectivityException) {
                    // no connectivity => count the locally stored favorites
                    val query = RoomQuery.acquire("select count(uuid) from news where isFavorite = 1", 0)
                    // Runs the count outside a transaction through Room's coroutine helper; the
                    // resulting Counters sets only the favorite count and leaves its other fields
                    // at their defaults.
                    val favoritesCount = RoomExecutor.execute(newsLocalDataSource.database, false, FavoritesCountCallable(newsLocalDataSource, query))
                    SuccessResult(Counters(favoriteNews = favoritesCount))
                } else {
                    remoteCounter
                }
            }
            is SuccessResult -> remoteCounter
        }
    }

    /**
     * A successful fetch is saved locally before returning, so getLocalUser and later failed
     * fetches can serve it; on failure the stored user is returned as a success if one exists,
     * otherwise the original error.
     */
    suspend fun getCurrentUser(): DefaultsBase<User> {
        val networkUser = remoteDataSource.safeApiCall({ getCurrentUser() }, "Unable to GET /users/me")
        return when (networkUser) {
            is ApiErrorResult -> {
                // fallback to local data if available
                localDataSource.loadUser()?.let {
                    SuccessResult(it)
                } ?: networkUser
            }
            is SuccessResult -> {
                localDataSource.saveUser(networkUser.data)
                networkUser
            }
        }
    }

    /**
     * Reads only local storage; with nothing stored it returns an ApiErrorResult with code -1
     * wrapping an IOException.
     */
    suspend fun getLocalUser(): DefaultsBase<User> {
        return localDataSource.loadUser()?.let {
            SuccessResult(it)
        } ?: ApiErrorResult(-1, IOException("Unable to retrieve local user data"))
    }

    suspend fun unfollowUser(uuid: UUID): DefaultsBase<User> {
        return remoteDataSource.safeApiCall({ unfollowUser(uuid) }, "Unable to PUT /user/$uuid/unfollow")
    }

    suspend fun updateUser(
            archetype: Archetype? = null,
            businessSector: BusinessSector? = null,
            firstName: String? = null,
            hobbies: List<Hobby>? = null,
            hardSkills: List<HardSkill>? = null,
            spoken_languages: List<SpokenLanguage>? = null,
            schools: List<School>? = null,
            bio: String? = null,
            newPicture: Picture? = null,
            oneSignalDisabledList: List<Notification>? = null,
            tutorials: Tutorials? = null,
            firstFlag: Boolean? = null,
            secondFlag: Boolean? = null,
            onBoardingDisplayed: Boolean? = null,
            notificationToken: String? = null
    ): DefaultsBase<User> {
        // description is named but sits in its own positional slot, so the arguments after it must
        // keep PostUser's parameter order.
        val newUser = PostUser(
                archetype,
                businessSector,
                // The bio is the profile's description; PostUser has no first name to send
                description = bio,
                hobbies,
                hardSkills,
                spoken_languages,
                schools,
                notificationToken,
                newPicture,
                oneSignalDisabledList,
                tutorials,
                firstFlag, secondFlag, onBoardingDisplayed)
        val result = remoteDataSource.safeApiCall({ updateCurrentUser(newUser) }, "Unable to PUT /user/me for $newUser")
        // The local copy is replaced only on success, so a failed update leaves the stored user
        // untouched.
        if (result is SuccessResult) {
            localDataSource.saveUser(result.data)
        }
        return result
    }
}
