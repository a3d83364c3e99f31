package quatevio

import okhttp3.MultipartBody.Part as MultipartPart

class PictureRepository(val service:PictureApi):UseCase(){
    /**
     * The service response is unwrapped through toResult.
     */
    suspend fun getPicture(image:MultipartPart) = toResult(service.postPicture(image))
    /**
     * Uses toUnitResult, unlike getPicture, which uses toResult.
     */
    suspend fun deleteById(id:Int) = toUnitResult(service.deletePicture(id))
}
