/*
 * Retrofit interface that posts to api/password/send with uuid and support query parameters and
 * returns a bare response.
 */
package quatevio

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.UUID

interface PasswordApi {

    @POST("api/password/send")
    suspend fun sendPassword(@Query("uuid") uuid: UUID?,@Query("support") support:String):Response<Unit>
}
