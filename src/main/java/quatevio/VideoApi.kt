package quatevio

import com.orange.quatevio.domain.Video
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {
    /**
     * The video goes as the multipart part "video"; its thumbnail was uploaded before as a picture.
     */
    @Multipart
    @POST("video")
    suspend fun uploadVideo(@Part video: MultipartBody.Part, @Query("thumbnailId") thumbnailId: Int): Response<Video>

    @GET("video/{id}")
    suspend fun getVideo(@Path("id") id: Int): Response<Video>
}
