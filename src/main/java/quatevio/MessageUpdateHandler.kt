/*
 * Suspending callbacks for new message counts and for API error results.
 */
package quatevio

internal interface MessageUpdateHandler {
    public suspend fun updateCounts(receivedMessages: Int, currentMaxPage: Int)

    public suspend fun updateMessage(receivedData: ApiErrorResult)
}
