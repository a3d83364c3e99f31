/*
 * Each get() builds a new NewsFilterByViewModel from fresh lookups of the news repository,
 * dispatchers and connectivity LiveData, in constructor order.
 */
package quatevio

import javax.inject.Provider

class NewsFilterByViewModelFactory(
    private val newsRepository2: Provider<NewsRepository2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsFilterByViewModel> {
    override fun get() = NewsFilterByViewModel(newsRepository2.get(), dispatchers.get(), connectivity.get())
}
