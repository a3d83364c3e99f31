/*
 * Builds a NewsDetailViewModel from six providers, read at each get call and passed positionally
 * in the constructor's order: user, news and notification repositories, picture uploader,
 * dispatchers, connectivity.
 */
package quatevio

import javax.inject.Provider

class NewsDetailViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val newsRepository2: Provider<NewsRepository2>,
    private val notificationRepository: Provider<NotificationRepository>,
    private val pictureUploader: Provider<PictureUploader>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NewsDetailViewModel> {
    override fun get() = NewsDetailViewModel(userRepository.get(), newsRepository2.get(), notificationRepository.get(), pictureUploader.get(), dispatchers.get(), connectivity.get())
}
