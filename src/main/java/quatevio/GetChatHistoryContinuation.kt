package quatevio

import kotlinx.coroutines.withContext

suspend fun ChatViewModel.getChatHistory(chatId: String) {
    messagesResult.value = Resource2(Status.LOADING, null, null, null)
    // Loading runs on the io dispatcher; the result is assigned after it returns.
    withContext(dispatcherProvider.io) {
        loadChatHistory(chatId)
    }.let { response ->
        messagesResult.value = when {
            // A null or empty history is reported as ERROR, not as an empty SUCCESS.
            response.isNullOrEmpty() -> Resource2(Status.ERROR, null, null, null)
            else -> Resource2(Status.SUCCESS, response, null, null)
        }
    }
}
