/*
 * Suspendable block that fetches one news item by id from the view model's newsRepository and
 * returns the result of getNewsById.
 */
package quatevio

import java.util.UUID

class LaunchGetNewsByIdContinuation(
    val viewModel: NewsCommentAnchorViewModel,
    val newsId: UUID,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(completion: Any?): Any? {
        // Builds a fresh instance with the given completion and starts it at label 0.
        return LaunchGetNewsByIdContinuation(viewModel, newsId, completion as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // label becomes 1 before getNewsById is called. If the call suspends, the resumed run
        // enters branch 1, which rethrows a delivered failure and otherwise returns the news value
        // as the block's result.
        when (label) {
            0 -> {
                KotlinUtils.throwOnFailure(value)
                val repository = viewModel.newsRepository
                val id = newsId
                label = 1
                value = repository.getNewsById(id, this)
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> KotlinUtils.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
