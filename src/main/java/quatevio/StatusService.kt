package quatevio

import retrofit2.Response
import retrofit2.http.GET

interface StatusService {
    /**
     * Answers 503 while the service is in maintenance.
     */
    @GET("status")
    suspend fun requestStatus(): Response<Unit>
}
