/*
 * Builds a NewsFavoriteViewModel from the news repository, dispatchers and connectivity, each
 * taken from its provider per get call.
 */
package quatevio

import javax.inject.Provider

class NewsFavoriteViewModelFactory(
    private val newsRepository2: Provider<NewsRepository2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsFavoriteViewModel> {
    override fun get() = NewsFavoriteViewModel(newsRepository2.get(), dispatchers.get(), connectivity.get())
}
