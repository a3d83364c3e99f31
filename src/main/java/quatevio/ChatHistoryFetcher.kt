package quatevio

import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

class ChatHistoryFetcher(
    val chatViewModel: ChatViewModel,
    val chatId: String,
) {
    suspend fun fetch() {
        val dispatcher = chatViewModel.dispatcherProvider.dispatcher
        // The first dispatcher switch runs LaunchChatHistoryCoroutine before the client lookup and
        // the request.
        withContext(dispatcher, LaunchChatHistoryCoroutine(this))
        val result = ObjectRef<DefaultsBase?>()
        // Without an API client the fetch fails with NullPointerException before any request is
        // built.
        val client = chatViewModel.chatRepository.apiClient ?: throw NullPointerException()
        val request = ChatTalksCall(client)
        // The result is held in a shared reference so the continuation can read it after switching
        // dispatchers.
        result.element = client.safeApiCall(request, "Unable to GET /chat/talks") as DefaultsBase?
        withContext(chatViewModel.dispatcherProvider.dispatcher, ChatHistoryFetchContinuation(this, result))
    }
}
