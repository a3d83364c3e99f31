/*
 * Sets the view model's live data from a result held in a shared Ref; invoke and invokeSuspend
 * both publish, and create copies the object over the same Ref.
 */
package quatevio

import kotlin.coroutines.Continuation

internal class LaunchReviewMatchContinuation(
        private val viewModel: ReviewMatchCoroutine,
        private val result: Ref_ObjectRef<DefaultsBase>) {

    suspend operator fun invoke() {
        publish()
    }

    fun create(completion: Continuation<*>): LaunchReviewMatchContinuation = LaunchReviewMatchContinuation(viewModel, result)

    fun invokeSuspend(result: Any?): Any? {
        publish()
        return Unit
    }

    // Posts the outcome of the review request to the view model's live data
    private fun publish() {
        // The element is read at publish time; results other than success or API error throw
        // NoWhenBranchMatchedException.
        viewModel.viewModel.liveData.value = when (result.element) {
            is SuccessResult<*> -> Resource(ResourceStatus.SUCCESS, (result.element as SuccessResult<*>).data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, (result.element as ApiErrorResult).code, (result.element as ApiErrorResult).error)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
