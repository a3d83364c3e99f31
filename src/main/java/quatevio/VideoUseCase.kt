package quatevio

import com.orange.quatevio.domain.Video

class VideoUseCase(private val service: VideoApi) : UseCase() {

    /**
     * The page number is passed through unchanged; the raw response is wrapped by toResult.
     */
    suspend fun fetchVideo(videoName: VideoQuery, page: Int) : DefaultsBase<Video> {
        val data = service.getVideo(videoName, page)
        return data.toResult()
    }
}
