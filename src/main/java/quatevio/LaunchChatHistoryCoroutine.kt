/*
 * Sets the conversation history to a LOADING Resource whose other three fields are null.
 */
package quatevio

class LaunchChatHistoryCoroutine(private val viewModel: ChatHistoryFetcher) {

    suspend operator fun invoke() {
        viewModel.chatViewModel.conversationHistory.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
