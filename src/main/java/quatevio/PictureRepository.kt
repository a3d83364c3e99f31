package quatevio

import okhttp3.MultipartBody.Part as MultipartPart

class PictureRepository(val service:PictureApi):UseCase(){
    /**
     * The service response is unwrapped through toResult.
     */
    suspend fun postPicture(image:MultipartPart) = toResult(service.postPicture(image))
    /**
     * Uses toUnitResult, unlike postPicture, which uses toResult.
     */
    suspend fun deleteById(id:Int) = toUnitResult(service.deletePicture(id))
}
