/*
 * A coroutine body for the view model's fetchLocalMe. When it runs, it reads the result already
 * stored in resultHolder, turns it into a Resource and passes it to the view model's localMe. It
 * never suspends, so each start finishes in one pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package quatevio

import com.orange.quatevio.domain.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

@DebugMetadata(
    sourceFile = "NewsViewModel.kt",
    lineNumbers = [],
    methodName = "invokeSuspend",
    className = "com.orange.quatevio.ui.feature.news.list.NewsViewModel\$fetchLocalMe\$1\$1"
)
class FetchLocalMeSuspend(
    val outer: FetchLocalMeLambda,
    val resultHolder: Ref.ObjectRef<DefaultsBase<User>?>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke gets a fresh copy through create, which ignores its value argument, and then
        // starts that copy with a successful Unit.
        val coroutine = create(p1, p2 as Continuation<*>) as FetchLocalMeSuspend
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // SuccessResult gives SUCCESS with its data and a null code and error. ApiErrorResult
        // gives ERROR with null data plus its code and error. A null element throws.
        val liveData = outer.viewModel.localMe
        // Construct a Resource from the result holder and send it via LiveData
        val resource: Resource<User> = when (val zr = resultHolder.element) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, zr.data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, zr.code, zr.error)
            else -> throw NoWhenBranchMatchedException()
        }
        liveData.l(resource)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FetchLocalMeSuspend(outer, resultHolder, completion) as Continuation<Unit>
}
