/*
 * Declares the Retrofit calls for sign-up, login, the current user, other users and following.
 * Every call is a suspend function returning a Response. A non-2xx status comes back as an
 * unsuccessful Response rather than being thrown, while network failures still throw.
 */
package quatevio

import com.orange.quatevio.data.paging.model.FollowersPagination
import com.orange.quatevio.data.paging.model.FollowingPagination
import com.orange.quatevio.data.paging.model.UserTagPagination
import com.orange.quatevio.data.remote.model.Login
import com.orange.quatevio.data.remote.model.PostUser
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.data.remote.model.TokenResponse
import com.orange.quatevio.domain.Counters
import com.orange.quatevio.domain.User
import com.orange.quatevio.domain.UserCreate
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user account calls; paths as UserRepository's error messages name them.
 */
interface AuthApi {
    /**
     * Only the email is sent: the answer gives the uuid the one-time password is asked for.
     */
    @POST("users")
    suspend fun createUser(@Body login: Login): Response<UserCreate>

    /**
     * Sends the same Login body type as createUser; the answer carries the token.
     */
    @POST("api/login_check")
    suspend fun login(@Body login: Login): Response<TokenResponse>

    @GET("users/me")
    suspend fun getCurrentUser(): Response<User>

    @GET("users/me/counters")
    suspend fun getCounters(): Response<Counters>

    /**
     * The path here is the singular user/me, while reading and deleting use users/me.
     */
    @PUT("user/me")
    suspend fun updateCurrentUser(@Body user: PostUser): Response<User>

    @DELETE("users/me")
    suspend fun deleteCurrentUser(): Response<Unit>

    /**
     * Retrofit repeats tags once per list item, as in tags=1&tags=2; an empty list sends none.
     */
    @GET("users/taggables")
    suspend fun searchUserTags(@Query("q") query: String, @Query("tags") tags: List<Int>, @Query("offset") offset: Int): Response<UserTagPagination>

    /**
     * The UUID goes into the path in its toString form.
     */
    @GET("users/{id}")
    suspend fun getUser(@Path("id") id: UUID): Response<User>

    @PUT("user/{uuid}/follow")
    suspend fun followUser(@Path("uuid") uuid: UUID): Response<User>

    @PUT("user/{uuid}/unfollow")
    suspend fun unfollowUser(@Path("uuid") uuid: UUID): Response<User>

    @GET("users/{uuid}/followers")
    suspend fun getFollowers(@Path("uuid") uuid: UUID, @Query("offset") offset: Int): Response<FollowersPagination>

    @GET("users/{uuid}/following")
    suspend fun getFollowing(@Path("uuid") uuid: UUID, @Query("offset") offset: Int): Response<FollowingPagination>

    /**
     * The reporting body names the user to unblock, as reportUser and blockUser do on the chat
     * API.
     */
    @POST("user/unblock")
    suspend fun unblockUser(@Body reporting: Reporting): Response<Unit>
}
