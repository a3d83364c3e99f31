/*
 * Lets the chat view model store a received message through its chat repository.
 */
package quatevio

import com.orange.quatevio.domain.ChatMessageReceive

internal suspend fun ChatViewModel.setMessageInCache(message: ChatMessageReceive) {
    chatRepository.setMessageInCache(message)
}
