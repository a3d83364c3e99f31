package quatevio

import androidx.lifecycle.MutableLiveData
import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.TakeRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The chat as the view models see it: what the socket hands back, the REST calls, the cached
 * messages, and the socket state kept in ChatRepository.
 */
class ChatService(
    val vault: LocalVaultWrapper2,
    val chatMessageDao: ChatMessageDao,
    val dispatchers: CoroutineDispatchers,
    val apiClient: ApiRequest2,
    val chatSocket: ChatRepository
) {
    val preferences get() = vault.localVault.preferences
    val api get() = chatSocket

    val receivedMessagesList = MutableLiveData<List<ChatMessageReceive>>()
    val successfulSentMessage = MutableLiveData<ChatMessage>()
    val rooms = MutableLiveData<TakeRoom>()
    val isTalkOpen = MutableLiveData<Boolean>()
    val isNewTalk = MutableLiveData<Boolean>()
    val blockStateChanged = MutableLiveData<Boolean>()
    val messagesResult = MutableLiveData<Resource<List<ChatMessageReceive>>?>()

    suspend fun setMessageInCache(message: ChatMessageReceive) = chatMessageDao.insertMessages(listOf(message))

    /** The whole of a talk as the server sent it, kept in chat_messages for reading it offline. */
    fun setMessageListInCache(messages: List<ChatMessageReceive>) =
        CoroutineScope(dispatchers.io).launch { chatMessageDao.insertMessages(messages) }
}

/** Socket "takeRoom": the talk the server opened for this user. */
class TakeRoomCallback(private val id: Int, private val service: ChatService) : (TakeRoom?) -> Unit {
    override fun invoke(room: TakeRoom?) = service.rooms.postValue(room)
}

/** Socket "newRoom": someone opened a talk with this user, so the conversation list is stale. */
class NewRoomCallback(private val id: Int, private val service: ChatService) : () -> Unit {
    override fun invoke() = service.isNewTalk.postValue(true)
}

/** Socket "received": one message of a talk, sent by either side. */
class ReceivedCallback(private val service: ChatService) : (ChatMessage) -> Unit {
    // Each message set in turn on the main thread: postValue keeps only the newest of those that come together
    override fun invoke(message: ChatMessage) = MainThreadExecutor().execute { service.successfulSentMessage.value = message }
}

/** Socket "receivedMessages": the whole of a talk, answering getTalkMessages. */
class ReceivedMessagesCallback(private val service: ChatService) : (List<ChatMessageReceive>) -> Unit {
    override fun invoke(messages: List<ChatMessageReceive>) {
        service.receivedMessagesList.postValue(messages)
        service.messagesResult.postValue(Resource.success(messages))
        service.setMessageListInCache(messages)
    }
}
