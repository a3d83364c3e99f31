/*
 * Retrofit endpoints for business sectors: a GET that returns the whole list, and a POST that
 * creates one sector and returns it.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostBusinessSector
import com.orange.quatevio.domain.BusinessSector
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BusinessSectorApi {
    @GET("business_sectors")
    suspend fun getBusinessSectors(): Response<List<BusinessSector>>

    @POST("business_sectors")
    suspend fun postBusinessSector(@Body sector: PostBusinessSector): Response<BusinessSector>
}
