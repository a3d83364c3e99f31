/*
 * Connects the chat screen to the chat repository, its socket and its REST client. Incoming
 * ChatMessageReceive objects become display items. subscribeToChat reads the credentials from
 * preferences, stores them on chatRepository.chatSocket and registers the socket listeners. User
 * actions go out either as socket emits or as API calls, and the API outcomes are posted as
 * Resource values on LiveData. Most socket calls run through SocketClientHolder.connect with the
 * id and token that subscribeToChat stores on chatSocket, so the emitting methods depend on those
 * values being set. Incoming messages are cached on the IO dispatcher.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.ChatMessageSend
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.MessageSender
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.ServerConversationNotif
import com.orange.quatevio.domain.TakeRoom
import com.orange.quatevio.domain.Talk
import com.orange.quatevio.domain.TalkInfos
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class ChatViewModel(
  val moshi : Moshi,
  val chatRepository : ChatService,
  private val pictureRepository : PictureUploader,
  val userRepository: UserRepository,
  val connectivityLiveData: ConnectivityLiveData,
  val dispatcherProvider: CoroutineDispatchers
) : JobViewModel(connectivityLiveData) {
    /**
     * Built on first use, so the Moshi adapter is created only when a NEWS shareable is first
     * converted.
     */
    private val newsAdapter by lazy { moshi.adapter(News::class.java) }
    /**
     * These are the repository's own LiveData objects, not copies, so anything the repository
     * posts reaches observers of the view model directly.
     */
    val receivedMessages: LiveData<List<ChatMessageReceive>> = chatRepository.receivedMessagesList
  var chatMessage: LiveData<ChatMessage> = chatRepository.successfulSentMessage
  var takeRoom: LiveData<TakeRoom> = chatRepository.rooms
  /**
   * Writing to this object changes the repository's own isTalkOpen value.
   */
  var isTalkOpen: MutableLiveData<Boolean> = chatRepository.isTalkOpen
  var isNewTalk = chatRepository.isNewTalk
  val conversationHistory = MutableLiveData<Resource<List<ChatConversationHistoryResponse>>>()
    val newRoomResult = MutableLiveData<Resource<Unit?>>()
    val openTalkResult = MutableLiveData<Resource<Unit?>>()
    val deleteTalkResult = MutableLiveData<Resource<Unit?>>()
    val messagesResult = MutableLiveData<Resource<List<ChatMessageReceive>>>()

  fun toChatItem(chatMessageReceive : ChatMessageReceive) : TimestampedItem? {
    // Picks the item by comparing emitter with MessageSender names, so a null or unknown emitter
    // yields null. A missing createdAt falls back to the current time; for example, a TOCO message
    // with null text becomes a MascotMessage with empty text.
    return when (chatMessageReceive.emitter) {
      MessageSender.TOCO.name -> chatMessageReceive.run {
        MascotMessage(message ?: "", displayDate, dateWithoutTime, createdAt ?: Date())
      }
      MessageSender.BLOCKING.name -> toSystemItem(MessageSender.BLOCKING, chatMessageReceive)
      MessageSender.REPORTING.name -> toSystemItem(MessageSender.REPORTING, chatMessageReceive)
      MessageSender.UNBLOCKING.name -> toSystemItem(MessageSender.UNBLOCKING, chatMessageReceive)

      // INTERLOCUTOR and MINE both become DefaultMessage and differ only in the sender value, 1 or
      // 2.
      MessageSender.INTERLOCUTOR.name -> toInterlocutorItem(1, chatMessageReceive)

      MessageSender.MINE.name -> toInterlocutorItem(2, chatMessageReceive)
      else -> null
    }
  }

  /**
   * Drops every message that toChatItem cannot classify, so the result can be shorter than the
   * input while keeping its order.
   */
  fun toChatItems(chatMessageReceives : List<ChatMessageReceive>) : List<TimestampedItem> =
    chatMessageReceives.mapNotNull { toChatItem(it) }

  fun toInterlocutorItem(sender: Int, receive: ChatMessageReceive): DefaultMessage {
    // Mutates the received shareable in place. For NEWS content, convertedContent becomes the
    // parsed News; for any other type it is reset to null. Malformed JSON makes Moshi throw out of
    // this method.
    val shareable = receive.shareable?.also {
      it.convertedContent = when (it.type) {
        MediaType.NEWS -> newsAdapter.fromJson(it.content)
        else -> null
      }
    }

    return DefaultMessage(sender, receive.message ?: "", shareable,
            receive.displayDate, receive.dateWithoutTime, receive.createdAt ?: Date())
  }
  fun toSystemItem(sender: MessageSender, receive : ChatMessageReceive): SystemMessage {
    return SystemMessage(sender, receive.displayDate, receive.dateWithoutTime, receive.createdAt ?: Date())
  }


  fun subscribeToChat() {
    // Read fresh on each call, falling back to an empty string when unset.
    val userId = chatRepository.preferences.getString("user_chat_id", "").orEmpty()
    val userChatToken = chatRepository.preferences.getString("user_chat_token", "").orEmpty()
    val onNewRoom = NewRoomCallback(7, chatRepository)
    val onReceived = ReceivedCallback(chatRepository)
    val onTakeRoom = TakeRoomCallback(0, chatRepository)
    val onReceivedMessages = ReceivedMessagesCallback(chatRepository)
    val chatSocket = chatRepository.chatSocket
    // drop the listeners left by an earlier subscription
    val socket = SocketClientHolder.connect(userId, userChatToken)
    // an earlier "received" listener would hand each message on once more
    for (event in SocketClientHolder.EVENTS + "received") {
      socket.off(event)
    }
    // These must be stored before the listeners below are registered, because those connect calls
    // read chatSocket.userChatId and userChatToken. Setting them later would connect with the
    // previous values.
    chatSocket.userChatId = userId
    chatSocket.userChatToken = userChatToken
    SocketClientHolder.connect(userId, userChatToken)
      .on("takeRoom", EventHandler(1, chatSocket, onTakeRoom))
    SocketClientHolder.connect(chatSocket.userChatId, chatSocket.userChatToken)
      .on("receivedMessages", ChatMessagesCallback(chatSocket, userId, onReceivedMessages))
    SocketClientHolder.connect(userId, chatSocket.userChatToken)
      .on("received", ChatMessageReceiveListener(chatSocket, userId, onReceived))
    val newRoomSocket = SocketClientHolder.connect(chatSocket.userChatId, chatSocket.userChatToken)
    newRoomSocket.on("newRoom", EventHandler(0, newRoomSocket, onNewRoom))
  }

  fun openTalk(serverConversationNotif: ServerConversationNotif) {
    // Emits nothing when the notification has no talk, so no request is sent.
    if (!serverConversationNotif.talk.isNullOrEmpty()) {
      val chatSocket = chatRepository.chatSocket
      SocketClientHolder.connect(chatSocket.userChatId, chatSocket.userChatToken)
        .emit("openTalk", chatSocket.notifAdapter.toJson(serverConversationNotif))
    }
  }

  fun deleteTalk(talk: String, userChatId: String) {
    val chatSocket = chatRepository.chatSocket
    // The caller's userChatId is used for both the connection and the payload; only the token
    // comes from chatSocket.
    SocketClientHolder.connect(userChatId, chatSocket.userChatToken)
      .emit("deleteTalk", chatSocket.talkInfosAdapter.toJson(TalkInfos(userChatId, talk)))
  }

  fun getTalkMessages(talk: Talk) {
    val chatSocket = chatRepository.chatSocket
    // As in openTalk, a null or empty talk id sends nothing.
    if (!talk.talk.isNullOrEmpty()) {
      SocketClientHolder.connect(chatSocket.userChatId, chatSocket.userChatToken)
        .emit("getTalkMessages", chatSocket.talkAdapter.toJson(talk))
    }
  }

  val blockResult = MutableLiveData<Resource<Unit>>()
  val unblockResult = MutableLiveData<Resource<Unit>>()
  val reportResult = MutableLiveData<Resource<Unit>>()

  /**
   * The serialized message is emitted and no result is posted here.
   */
  fun sendMessage(message: ChatMessageSend) {
    val chatSocket = chatRepository.chatSocket
    SocketClientHolder.connect(chatSocket.userChatId, chatSocket.userChatToken)
      .emit("chatMessage", chatSocket.chatMessageSendAdapter.toJson(message))
  }

  /**
   * safeApiCall receives the request and its error text. The outcome, success or error, is
   * converted into a Resource and posted with postValue, so this can run off the main thread.
   */
  suspend fun sendBlock(reporting: Reporting) = blockResult.postResult(
    chatRepository.apiClient.safeApiCall({ blockUser(reporting) }, "Unable to POST /user/block for $reporting"))

  suspend fun sendReport(reporting: Reporting) = reportResult.postResult(
    chatRepository.apiClient.safeApiCall({ reportUser(reporting) }, "Unable to POST /user/report for $reporting"))

  suspend fun sendUnblock(reporting: Reporting) = UnblockUserCoroutine(this, reporting).run()

  /** The messages of a talk kept in the chat_messages table, for reading it offline. */
  suspend fun loadChatHistory(talk: String) = chatRepository.chatMessageDao.getMessages(talk)

  /**
   * postValue hands the value to the main thread; if several posts arrive before it runs, only the
   * last one is kept.
   */
  private fun <T : Any> MutableLiveData<Resource<T>>.postResult(result: DefaultsBase<T>) = postValue(result.toResource())

  /**
   * The conversations of this user, each with the count of messages this user has not read.
   */
  suspend fun loadConversationHistory(userChatId: String) = ChatHistoryFetcher(this, userChatId).fetch()

  val dispatchers get() = dispatcherProvider
  val repository get() = chatRepository
  /**
   * fetchChatHistory posts a success Resource here with the locally stored messages, so a failing
   * read surfaces as an exception rather than an ERROR status.
   */
  val historyResult = MutableLiveData<Resource<List<ChatMessageReceive>>>()

  /** The talk as kept in chat_messages, shown until the server's answer replaces it. */
  suspend fun fetchChatHistory(talk: String) = historyResult.postValue(Resource.success(loadChatHistory(talk)))

  /** Pictures are uploaded first, then the message goes out on the socket. */
  suspend fun sendChatMessage(message: Message3, talk: String, sender: String) =
    message.uploadMedia(pictureRepository, ChatMessageBuilder(moshi, talk, sender), null, { sendMessage(it) })

  /**
   * Launches a new coroutine on the IO dispatcher and returns at once, so the cache write
   * completes after this call.
   */
  fun processIncoming(message: ChatMessageReceive) {
    CoroutineScope(dispatcherProvider.io).launch {
      chatRepository.setMessageInCache(message)
    }
  }

}
