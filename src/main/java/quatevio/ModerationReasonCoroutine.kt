/*
 * Suspending call object that fetches the moderation reason for its fixed reasonId.
 */
package quatevio

class ModerationReasonCoroutine(private val dataSource: ModerationRemoteDataSource, private val reasonId: Int) {
    suspend operator fun invoke()= dataSource.fetchModerationReason(reasonId)
}
