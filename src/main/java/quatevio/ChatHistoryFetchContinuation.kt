/*
 * Turns a fetched chat history result into a Resource and publishes it to the chat view model's
 * conversationHistory. On success, each conversation's newMessage is copied from its own info for
 * the current chat id. An API error becomes an ERROR resource that carries the error code and
 * error.
 */
package quatevio

import com.orange.quatevio.domain.ChatConversationHistoryResponse

import kotlin.jvm.internal.Ref

class ChatHistoryFetchContinuation(
    val viewModel: ChatHistoryFetcher,
    val result: Ref.ObjectRef<DefaultsBase<List<ChatConversationHistoryResponse>>>
) {

    fun run() {
        val value = when (result.element) {
            is SuccessResult -> {
                val successResult = (result.element as SuccessResult<List<ChatConversationHistoryResponse>>).data
                successResult.forEach {
                    // When getMyInfos returns null for this chat id, newMessage is set to null.
                    it.newMessage = it.getMyInfos(viewModel.chatId)?.newMessage
                }
                Resource(ResourceStatus.SUCCESS, (result.element as SuccessResult).data, null, null)
            }
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, (result.element as ApiErrorResult).code, (result.element as ApiErrorResult).error)
            else -> throw NoWhenBranchMatchedException()
        }
        viewModel.chatViewModel.conversationHistory.value = value
    }
}
