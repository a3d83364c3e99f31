/*
 * Reports a news comment in three steps: set the loading state on the main dispatcher, call the
 * repository, then deliver the result on the main dispatcher.
 */
package quatevio

import com.orange.quatevio.data.remote.model.Reporting
import java.util.UUID
import kotlin.jvm.internal.Ref

class ReportNewsCommentContinuation2(
    val viewModel: NewsDetailViewModel,
    val uuid: UUID,
    val reporting: Reporting,
) {

    suspend fun invokeSuspend() {
        CoroutineExceptions.withContext(viewModel.dispatchers.main, SetLoadingStateContinuation(this, null))

        // The result is kept in an ObjectRef so the follow-up continuation can read it.
        val result = Ref.ObjectRef<BaseResult?>()
        result.element = viewModel.newsRepository.reportNewsComment(uuid, reporting)

        CoroutineExceptions.withContext(viewModel.dispatchers.main, ReportNewsCommentContinuation(this, result, null))
    }
}
