/*
 * Posts a comment for the news detail view model and hands the outcome to the main dispatcher.
 * State 0 calls postNewsComment and may suspend, and state 1 picks up its result. Both store that
 * result in one shared ObjectRef and switch to the main dispatcher with
 * PostNewsCommentResultLambda. State 2 ends once that switch resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package quatevio

import com.orange.quatevio.data.remote.model.PostComment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

@DebugMetadata(
    sourceFile = "NewsDetailViewModel.kt",
    lineNumbers = [ 70, 72 ],
    methodName = "invokeSuspend",
    className = "com.orange.quatevio.ui.feature.news.detail.NewsDetailViewModel\$launchPostNewsComment\$1\$2"
)
class PostNewsCommentSuspend(
    val outer: LaunchPostNewsCommentLambda,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /** Holds the comment to post, then the result holder while suspended. */
    var comment: Any? = null

    /**
     * Keeps the shared ObjectRef across the postNewsComment suspension; comment holds the same
     * object.
     */
    var resultHolder: Any? = null

    /**
     * 0 before the post, 1 while awaiting postNewsComment, 2 while awaiting the main-dispatcher
     * step.
     */
    var label: Int = 0

    /**
     * Each invoke starts a new instance, so p1 must be a PostComment when state 0 runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = PostNewsCommentSuspend(outer, p2 as Continuation<*>)
        coroutine.comment = p1
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val value: Any?
        val target: Ref.ObjectRef<DefaultsBase<*>?>
        val captured: Ref.ObjectRef<DefaultsBase<*>?>
        when (label) {
            0 -> {
                result.getOrThrow()
                val postComment = comment as PostComment
                target = Ref.ObjectRef()
                val lambda = outer
                val repository = lambda.viewModel.newsRepository
                val uuid = lambda.uuid
                val anonymous = lambda.anonymous
                // Both fields hold the same ref, so in state 1 target and captured are one object,
                // and the element set below is what the result lambda sees.
                comment = target
                resultHolder = target
                label = 1
                value = repository.postNewsComment(uuid, postComment, anonymous, this)
                // When postNewsComment returns a value at once, the code falls through and stores
                // it without suspending.
                if (value === suspended) {
                    return suspended
                }
                captured = target
            }
            1 -> {
                target = resultHolder as Ref.ObjectRef<DefaultsBase<*>?>
                captured = comment as Ref.ObjectRef<DefaultsBase<*>?>
                value = result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.element = value as DefaultsBase<*>?
        val dispatcher = outer.viewModel.dispatchers.main
        val block = PostNewsCommentResultLambda(this, captured, null)
        // Both fields are cleared before the switch, so neither keeps the comment or the ref
        // during the last step.
        comment = null
        resultHolder = null
        label = 2
        if (CoroutineExceptions.withContext(dispatcher, block, this) === suspended) {
            return suspended
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = PostNewsCommentSuspend(outer, completion)
        coroutine.comment = value
        return coroutine as Continuation<Unit>
    }

}
