/*
 * Turns each AuthApi call into a DefaultsBase result through UseCase. A non-success HTTP answer
 * becomes an ApiErrorResult that carries its status code, while exceptions thrown by the service
 * are left to the caller, for example to safeApiCall.
 */
package quatevio

import com.orange.quatevio.data.remote.model.Login
import com.orange.quatevio.data.remote.model.PostUser
import java.util.UUID

class UserRemoteDataSource(val service: AuthApi) : UseCase() {

    /**
     * Sends a Login that holds only the email.
     */
    suspend fun createUser(email: String) = toResult(service.createUser(Login(email = email)))

    /**
     * Logs in with the email and the one-time password sent to the user: the answer holds the token.
     */
    suspend fun sendPassword(email: String, password: String) = toResult(service.login(Login(email, password)))

    suspend fun getCurrentUser() = toResult(service.getCurrentUser())

    suspend fun getCounters() = toResult(service.getCounters())

    suspend fun updateCurrentUser(user: PostUser) = toResult(service.updateCurrentUser(user))

    /**
     * Goes through toUnitResult, so any body in the answer is ignored.
     */
    suspend fun deleteCurrentUser() = toUnitResult(service.deleteCurrentUser())

    suspend fun getUserById(id: UUID) = toResult(service.getUser(id))

    suspend fun followUser(uuid: UUID) = toResult(service.followUser(uuid))

    suspend fun unfollowUser(uuid: UUID) = toResult(service.unfollowUser(uuid))

    /**
     * The offset is passed to the service unchanged, for paging through the followers;
     * getFollowing does the same.
     */
    suspend fun getFollowers(uuid: UUID, offset: Int) = toResult(service.getFollowers(uuid, offset))

    suspend fun getFollowing(uuid: UUID, offset: Int) = toResult(service.getFollowing(uuid, offset))
}
