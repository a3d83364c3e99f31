package quatevio

import com.orange.quatevio.domain.Video

class VideoUseCase(val videoService: VideoApi) : UseCase() {

    /**
     * The raw response is wrapped by toResult.
     */
    suspend fun fetchVideo(id: Int) : DefaultsBase<Video> {
        val data = videoService.getVideo(id)
        return toResult(data)
    }
}
