/*
 * Builds an UploadVideoWorker.Factory, reading the VideoRepository from its provider at each get
 * call.
 */
package quatevio

import com.orange.quatevio.worker.UploadVideoWorker
import javax.inject.Provider

class UploadVideoWorkerFactoryProvider(private val videoRepository: Provider<VideoRepository>) : bb8<UploadVideoWorker.Factory> {
    override fun get() = UploadVideoWorker.Factory(videoRepository.get())
}
