package quatevio

import com.orange.quatevio.data.remote.model.Login
import com.orange.quatevio.data.remote.model.TokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Interface for use in `Retrofit` requests for the authentication engine of the API.
 */
interface TokenApi {

    /**
     * Endpoint: POST login request.
     * Used to obtain a new JSON Web Token for user authentication on the API.
     *
     * @return JWT instance wrapping the access token.
     */
    @POST("/api/login_check")
    fun login(@Body login: Login): Call<TokenResponse>

}
