package quatevio

import kotlinx.coroutines.withContext

/** Tells the editor that the pictures of the news start uploading, how many are uploaded, and that one failed. */
internal class PublishProgress(private val viewModel: NewsViewModel) : MessageUpdateHandler {
    override suspend fun updateCounts(receivedMessages: Int, currentMaxPage: Int) {
        // The first count, before any picture is sent, opens the upload dialog
        if (receivedMessages == 0) withContext(viewModel.dispatcherProvider.main) { viewModel.errorEvent.setEvent(Unit) }
        viewModel.pagingState.postValue(receivedMessages to currentMaxPage)
    }

    override suspend fun updateMessage(receivedData: ApiErrorResult) {
        withContext(viewModel.dispatcherProvider.main) { viewModel.errorEvent.setEvent(Unit) }
    }
}
