/*
 * Suspend lambda that, once invoked, reports a news comment with the given Reporting payload under
 * the stored news ID.
 */
package quatevio

import com.orange.quatevio.data.remote.model.Reporting
import java.util.UUID

class ReportNewsCommentLambda(
    private val newsSource: ApiClient,
    private val newsId: UUID,
    private val reporting: Reporting
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return newsSource.reportNewsComment(newsId, reporting)
    }
}
