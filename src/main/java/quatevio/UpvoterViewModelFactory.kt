/*
 * Builds an UpvoterViewModel from the news repository and connectivity providers, read at each get
 * call.
 */
package quatevio

import javax.inject.Provider

class UpvoterViewModelFactory(
    private val newsRepository2: Provider<NewsRepository2>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UpvoterViewModel> {
    override fun get() = UpvoterViewModel(newsRepository2.get(), connectivity.get())
}
