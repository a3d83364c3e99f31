/*
 * Builds a new FeedbackViewModel on each call from the feedback source holder, picture uploader,
 * dispatchers and connectivity state, asking each provider once, in that order.
 */
package quatevio

import javax.inject.Provider

class FeedbackViewModelFactory(
    private val remoteDataSourceHolder3: Provider<RemoteDataSourceHolder3>,
    private val pictureUploader: Provider<PictureUploader>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<FeedbackViewModel> {
    override fun get() = FeedbackViewModel(remoteDataSourceHolder3.get(), pictureUploader.get(), dispatchers.get(), connectivity.get())
}
