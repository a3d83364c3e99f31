/*
 * Loads the chat history in three steps. It runs a start step on the view model's main dispatcher,
 * then calls the talks endpoint through the repository's API client with the given error text.
 * Finally it hands that result to a continuation, back on the main dispatcher.
 */
package quatevio

import com.orange.quatevio.domain.ChatConversationHistoryResponse
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

class ChatHistoryFetcher(
    val chatViewModel: ChatViewModel,
    val chatId: String,
) {
    suspend fun fetch() {
        val dispatcher = chatViewModel.dispatcherProvider.main
        withContext(dispatcher) { LaunchChatHistoryCoroutine(this@ChatHistoryFetcher)() }
        // The ObjectRef lets the continuation read the result that the call stored.
        val result = ObjectRef<DefaultsBase<List<ChatConversationHistoryResponse>>>()
        val client = chatViewModel.chatRepository.apiClient
        result.element = client.safeApiCall({ fetchTalks() }, "Unable to GET /chat/talks")
        withContext(chatViewModel.dispatcherProvider.main) { ChatHistoryFetchContinuation(this@ChatHistoryFetcher, result).run() }
    }
}
