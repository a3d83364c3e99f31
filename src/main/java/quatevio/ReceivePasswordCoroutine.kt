/*
 * A suspend-lambda state machine that asks the repository's API to send a password for the form's
 * email, then handles the answer on the main dispatcher. Label 0 reads the email, stores the Ref
 * holders in fields and calls api.execute. Label 1 resumes with that call's result. On both paths,
 * the result goes into a Ref and is passed, with the email Ref, to ReceivePasswordResultHandler
 * inside withContext. Label 2 finishes once the handler returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

@DebugMetadata(
    className = "com.orange.quatevio.ui.feature.login.LoginViewModel\$launchReceivePassword\$1",
    sourceFile = "LoginViewModel.kt",
    lineNumbers = [276, 278],
    methodName = "invokeSuspend"
)
class ReceivePasswordCoroutine(
    @JvmField val viewModel: LoginViewModel,
    @JvmField val uuid: UUID,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var savedEmailRef: Any? = null
    @JvmField
    var savedResultRef: Any? = null
    @JvmField
    var savedResultTarget: Any? = null
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?, completion: Any?): Any? {
        val coroutine = ReceivePasswordCoroutine(
            viewModel,
            uuid,
            completion as Continuation<Any?>
        )
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Any?
        val resultTarget: Ref.ObjectRef<PasswordResult>
        val resultRef: Ref.ObjectRef<PasswordResult>
        val emailRef: Ref.ObjectRef<String>

        when (label) {
            0 -> {
                result.getOrThrow()
                emailRef = Ref.ObjectRef()
                // Uses EmailField.DEFAULT's email when the form has no state yet.
                emailRef.element = viewModel.formState.value?.email ?: EmailField.DEFAULT.email
                resultTarget = Ref.ObjectRef()
                val repository = viewModel.repository
                val email = emailRef.element
                // The Refs are kept in fields because locals do not survive a suspension; branch 1
                // reads them back.
                savedEmailRef = emailRef
                savedResultRef = resultTarget
                // Both fields hold the same Ref, so after a resume, resultRef and resultTarget are
                // again one holder.
                savedResultTarget = resultTarget
                // label is set before the call so that a resume enters branch 1.
                label = 1
                // A null api throws before any request is made.
                val api = repository.api ?: throw NullPointerException()
                outcome = api.execute(ReceivePasswordCall(api, uuid, email, null), "", this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                resultRef = resultTarget
            }
            1 -> {
                resultTarget = savedResultTarget as Ref.ObjectRef<PasswordResult>
                resultRef = savedResultRef as Ref.ObjectRef<PasswordResult>
                emailRef = savedEmailRef as Ref.ObjectRef<String>
                // Rethrows a failure from the suspended call; otherwise the value is the API's
                // answer.
                outcome = result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // resultTarget is the same Ref as resultRef, so the handler sees this answer.
        resultTarget.element = outcome as PasswordResult
        val dispatcher = viewModel.dispatchers.main
        val handler = ReceivePasswordResultHandler(this, resultRef, emailRef, null)
        // Cleared so the coroutine no longer holds the Refs once the request has answered.
        savedEmailRef = null
        savedResultRef = null
        savedResultTarget = null
        // label is set to 2 before withContext, so a resume after it only rethrows a failure or
        // returns Unit.
        label = 2
        if (CoroutineExtensions.withContext(dispatcher, handler, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored; the lambda uses only the captured view model and uuid.
        return ReceivePasswordCoroutine(viewModel, uuid, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
