/*
 * Retrofit calls that upload a picture as one multipart part, answered with the stored Picture,
 * and delete a picture by its numeric id.
 */
package quatevio

import com.orange.quatevio.domain.Picture
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PictureApi {
    @Multipart
    @POST("pictures")
    suspend fun postPicture(@Part picture: MultipartBody.Part): Response<Picture>

    /**
     * The {id} segment of the path is filled from the id argument.
     */
    @DELETE("pictures/{id}")
    suspend fun deletePicture(@Path("id") id: Int): Response<Unit>
}
