/*
 * Creates a ThumbnailWorkerFactory on each get, with a picture uploader from the provider.
 */
package quatevio

import com.orange.quatevio.worker.ThumbnailWorker
import javax.inject.Provider

class ThumbnailWorkerFactoryProvider(private val pictureUploader: Provider<PictureUploader>) : bb8<ThumbnailWorker.ThumbnailWorkerFactory> {
    override fun get() = ThumbnailWorker.ThumbnailWorkerFactory(pictureUploader.get())
}
