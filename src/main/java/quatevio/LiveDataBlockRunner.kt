/*
 * Runs a LiveData builder block as a two-argument suspend lambda, using a label-based state
 * machine. invoke and create each make a fresh runner that holds the scope value. At label 0,
 * invokeSuspend wraps the owner's liveData and the scope's coroutine context in a Consumer2, then
 * calls the owner's block. When the block finishes, either directly or after a resume at label 1,
 * owner.onDone runs. The file-level suppressions let the class extend internal coroutine classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    className = "androidx.lifecycle.BlockRunner\$maybeRun\$1",
    sourceFile = "CoroutineLiveData.kt",
    lineNumbers = [176],
    methodName = "invokeSuspend"
)
class LiveDataBlockRunner(@JvmField val owner: LiveDataBuilder, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var value: Any? = null
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<Any?>
        val runner = LiveDataBlockRunner(owner, continuation)
        runner.value = value
        return runner.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The value must be a ComputableSource, and its coroutine context becomes the
                // context of the Consumer2 given to the block.
                val scope = this.value as ComputableSource
                val liveDataScope = Consumer2(owner.liveData, scope.coroutineContext)
                val block = owner.block
                // label is set before the block runs, so a resume after suspension enters branch
                // 1, which only rethrows a failure and then finishes.
                label = 1
                if (block.invoke(liveDataScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // onDone runs only on normal completion; a failed result is rethrown by getOrThrow before
        // this point.
        owner.onDone.invoke()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val runner = LiveDataBlockRunner(owner, completion as Continuation<Any?>)
        runner.value = value
        return runner as Continuation<Unit>
    }
}
