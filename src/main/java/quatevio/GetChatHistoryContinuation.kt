/*
 * Publishes LOADING, loads the chat history on the IO dispatcher, then publishes ERROR for a null
 * or empty result or SUCCESS carrying the result.
 */
package quatevio

import kotlinx.coroutines.withContext

suspend fun ChatViewModel.getChatHistory(chatId: String) {
    messagesResult.value = Resource(ResourceStatus.LOADING, null, null, null)
    withContext(dispatcherProvider.io) {
        loadChatHistory(chatId)
    }.let { response ->
        messagesResult.value = when {
            response.isNullOrEmpty() -> Resource(ResourceStatus.ERROR, null, null, null)
            else -> Resource(ResourceStatus.SUCCESS, response, null, null)
        }
    }
}
