/*
 * Requests a video upload with a null first argument and zero.
 */
package quatevio

suspend fun UploadVideoContinuation(repo: VideoRemoteDataSource): Any? {
    return repo.requestUploadVideo(null, 0)
}
