package quatevio

import kotlinx.coroutines.withContext

/** Tells the editor how many pictures of the news are uploaded, and that one failed. */
internal class PublishProgress(private val viewModel: NewsViewModel) : MessageUpdateHandler {
    override suspend fun updateCounts(receivedMessages: Int, currentMaxPage: Int) {
        viewModel.pagingState.postValue(receivedMessages to currentMaxPage)
    }

    override suspend fun updateMessage(receivedData: ApiErrorResult) {
        withContext(viewModel.dispatcherProvider.main) { viewModel.errorEvent.setEvent(Unit) }
    }
}
