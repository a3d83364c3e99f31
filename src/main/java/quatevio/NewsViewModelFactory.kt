/*
 * Each get() resolves its six providers and builds a new NewsViewModel with them in constructor
 * order, so the picture uploader and user manager come from the graph at creation time.
 */
package quatevio

import javax.inject.Provider

class NewsViewModelFactory(
    private val newsRepository2: Provider<NewsRepository2>,
    private val pictureUploader: Provider<PictureUploader>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val userManager: Provider<UserManager>,
    private val appSettingsRepository: Provider<AppSettingsRepository>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsViewModel> {
    override fun get() = NewsViewModel(newsRepository2.get(), pictureUploader.get(), dispatchers.get(), userManager.get(), appSettingsRepository.get(), connectivity.get())
}
