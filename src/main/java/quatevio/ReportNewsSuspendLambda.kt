/*
 * Reports a news item in three steps. First it prepares the report state on the main dispatcher.
 * It then makes the reportNews call through safeCall in the caller's context. Finally it publishes
 * success or the error code back on the main dispatcher.
 */
package quatevio

import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.jvm.internal.Ref

class ReportNewsSuspendLambda(
        val viewModel: NewsViewModel2,
        val newsUuid: UUID

) {

    suspend fun run() {
        withContext(viewModel.dispatchers.main) {
            viewModel.reportNewsLiveData.prepareReport()
        }

        //Network call
        val reportResultRef = Ref.ObjectRef<DefaultsBase<Unit>>()

        // The Ref holder carries the result from this network step into the second withContext
        // block.
        viewModel.newsRepository.remoteDataSource.let {
            reportResultRef.element = it.safeCall({ reportNews(newsUuid) }, "Unable to POST /news/report for $newsUuid")
        }

        //Display
        withContext(viewModel.dispatchers.main) {
            when (val result = reportResultRef.element) {
                is SuccessResult -> {
                    viewModel.reportNewsLiveData.updateReportResult(true, null)
                }
                is ApiErrorResult -> {
                    viewModel.reportNewsLiveData.updateReportResult(false, result.code)
                }
            }
        }


    }


}
