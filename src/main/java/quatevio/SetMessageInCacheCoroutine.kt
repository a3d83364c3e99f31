package quatevio

import com.orange.manao.domain.ChatMessageReceive

internal suspend fun ChatViewModel.setMessageInCache(message: ChatMessageReceive) {
    chatRepository.setMessageInCache(message)
}
