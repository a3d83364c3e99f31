/*
 * Retrofit call that suspends while fetching the settings list from api/settings.
 */
package quatevio

import retrofit2.http.GET
import com.orange.quatevio.domain.AppSettings
import quatevio.Response

interface SettingsApi {

    @GET("api/settings")
    suspend fun getSettings() : Response<List<AppSettings>>
}
