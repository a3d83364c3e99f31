/*
 * Builds a new PostVideoNewsWorker factory on each get, passing it the repository that the
 * provider supplies at that moment.
 */
package quatevio

import com.orange.quatevio.worker.PostVideoNewsWorker
import javax.inject.Provider

class PostVideoNewsWorkerFactoryProvider(private val newsRepository: Provider<NewsRepository2>) : bb8<PostVideoNewsWorker.Factory> {
    override fun get() = PostVideoNewsWorker.Factory(newsRepository.get())
}
