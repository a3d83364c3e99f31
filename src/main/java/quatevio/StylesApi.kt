/*
 * Suspending GET endpoints for styles: one lists all styles, the other fetches one by id, and both
 * return the raw response.
 */
package quatevio

import retrofit2.Response as ApiResponse
import retrofit2.http.GET as HttpGet
import retrofit2.http.Path as PathParam
import com.orange.quatevio.domain.Style

interface StylesApi {

    @HttpGet("api/v1/styles")
    suspend fun getStyles(): ApiResponse<List<Style>>

    @HttpGet("api/v1/styles/{id}")
    suspend fun getStyle(@PathParam("id") id: String): ApiResponse<Style>
}
