package quatevio

class MarkNotificationReadContinuation(
    private val viewModel: NotificationViewModel2
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        // Publishes LOADING with no data, code or error, and does nothing else.
        viewModel.viewModel.resourceReadStatus.value = Resource(ResourceStatus.LOADING,null,null,null)
    }
}
