package quatevio

class PictureRepository(val service:PictureApi):UseCase(){
    /**
     * The service response is unwrapped through handleResponse.
     */
    suspend fun getPicture(image:MultipartPart) = handleResponse(service.postPicture(image))
    /**
     * Uses handleEmptyResponse, unlike getPicture, which uses handleResponse.
     */
    suspend fun deleteById(id:Int) = handleEmptyResponse(service.getPicture(id))
}
