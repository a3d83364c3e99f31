/*
 * Uploads a local image file as a multipart form part named picture and reports progress through a
 * callback. The local file is deleted only after the remote call yields a success result. The
 * result is returned unchanged in either case.
 */
package quatevio

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody.Part as MultipartPart
import com.orange.quatevio.domain.Picture
import timber.log.Timber
import java.io.File

class PictureUploader constructor(val remoteDataSource: PictureRepository) {

    companion object {
        /**
         * A no-op callback used when the caller passes no progress listener.
         */
        private val DEFAULT_PROGRESS = { _ : Int -> }
    }

    suspend fun uploadPicture(file: File, onProgress: (Int) -> Unit = DEFAULT_PROGRESS): DefaultsBase<Picture> {
        val requestBody = file.createProgressBody("image/*".toMediaTypeOrNull(), onProgress)
        val part = MultipartPart.createFormData("picture", file.name, requestBody)
        val result: DefaultsBase<Picture> = remoteDataSource.safeApiCall(
            { postPicture(part) },
            "Unable to POST /pictures"
        )
        if (result is SuccessResult) {
            // Upload succeeded, delete the local file
            try {
                // delete returns false instead of throwing when the file cannot be removed, and
                // that outcome is only logged.
                file.delete().let {
                    Timber.d("File: ${file.path} - Status deleted: $it")
                }
            } catch (e: SecurityException) {
                Timber.e(e, "File: ${file.path} - Status deleted: SecurityException")
            }
        }
        return result
    }
}
