/*
 * Turns the outcome held in a shared ref into a Resource and posts it to the view model's
 * report-comment live data.
 */
package quatevio

import kotlin.jvm.internal.Ref

class ReportNewsCommentContinuation(
    val viewModel: NewsDetailViewModel2,
    val result: Ref.ObjectRef<Any?>
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val liveData = viewModel.reportCommentResult
        val outcome = this.result.element as DefaultsBase<Unit>
        // SuccessResult gives SUCCESS with its data; ApiErrorResult gives ERROR with its code and
        // error; any other outcome throws before the live data changes.
        val resource: Resource<Unit> = if (outcome is SuccessResult) {
            Resource(ResourceStatus.SUCCESS, outcome.data, null, null)
        } else {
            if (outcome !is ApiErrorResult) throw NoWhenBranchMatchedException()
            val integer: Int? = outcome.code
            val error = (this.result.element as ApiErrorResult).error
            Resource(ResourceStatus.ERROR, null, integer, error)
        }
        liveData.setValue(resource)
    }
}
