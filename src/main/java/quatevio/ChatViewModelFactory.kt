/*
 * Builds a new ChatViewModel on each get from six providers, in constructor order: Moshi, the chat
 * service, picture uploader, user repository, connectivity feed and dispatchers.
 */
package quatevio

import com.squareup.moshi.Moshi
import javax.inject.Provider

class ChatViewModelFactory(
    private val moshi: Provider<Moshi>,
    private val chatService: Provider<ChatService>,
    private val pictureUploader: Provider<PictureUploader>,
    private val userRepository: Provider<UserRepository>,
    private val connectivity: Provider<ConnectivityLiveData>,
    private val dispatchers: Provider<CoroutineDispatchers>
) : bb8<ChatViewModel> {
    override fun get() = ChatViewModel(moshi.get(), chatService.get(), pictureUploader.get(), userRepository.get(), connectivity.get(), dispatchers.get())
}
