package quatevio

/**
 * Holds the video calls; UploadVideoWorker sends through its remote data source.
 */
class VideoRepository(val remoteDataSource: VideoUseCase)
