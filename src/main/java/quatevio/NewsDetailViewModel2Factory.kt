/*
 * Builds a NewsDetailViewModel2 on each get call, passing each provider's value in constructor
 * order: repository, uploader, dispatchers, connectivity.
 */
package quatevio

import javax.inject.Provider

class NewsDetailViewModel2Factory(
    private val newsRepository2: Provider<NewsRepository2>,
    private val pictureUploader: Provider<PictureUploader>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsDetailViewModel2> {
    override fun get() = NewsDetailViewModel2(newsRepository2.get(), pictureUploader.get(), dispatchers.get(), connectivity.get())
}
