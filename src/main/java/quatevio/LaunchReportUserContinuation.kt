/*
 * Suspending block that marks the chat view model's report result as loading, carrying no data.
 */
package quatevio

class LaunchReportUserContinuation(private val owner: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        owner.reportResult.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
