/*
 * Turns the outcome held in a shared Ref.ObjectRef into a Resource<Counters> and hands it to
 * countersLiveData.l. invoke copies the scope and the same ref into a fresh instance through
 * create, then runs invokeSuspend directly. The ref's element is therefore read when the body
 * runs, not when the lambda is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import com.orange.quatevio.domain.Counters
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class DashboardCountersContinuation(
    val viewModel: FetchMyCountersCoroutine,
    val result: Ref.ObjectRef<DefaultsBase?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Unit>, Any?> {
    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        // this.result is the shared ref; the Result parameter with the same name is ignored.
        viewModel.viewModel.countersLiveData.l(this.result.element.let {
            // SuccessResult gives SUCCESS with its data and no code or error. ApiErrorResult gives
            // ERROR with its code and error. A null element or any other type throws
            // NoWhenBranchMatchedException before l is called.
            when (it) {
                is SuccessResult<*> ->
                    Resource<Counters>(
                        ResourceStatus.SUCCESS,
                        (it as SuccessResult<Counters>).data,
                        null,
                        null
                    )
                is ApiErrorResult -> Resource<Counters>(
                    ResourceStatus.ERROR,
                    null,
                    it.code,
                    it.error
                )
                else ->
                    throw NoWhenBranchMatchedException()
            }
        })
        return Unit
    }

    /**
     * The incoming value is dropped; only viewModel and the ref are carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DashboardCountersContinuation(viewModel, result, completion as Continuation<Any?>) as
            Continuation<Unit>

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DashboardCountersContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }
}
