/*
 * Coroutine body that loads moderation details for one id. It first runs ModerationLoadingStarter
 * on the main dispatcher. It then fetches details through the data source's apiCaller, with an
 * error message naming the endpoint. Finally it hands the details to ModerationUpdater on the main
 * dispatcher. label records which of these three suspension points was reached, and capturedRef
 * and targetRef keep the result holder across the fetch.
 */
package quatevio

import kotlin.jvm.internal.Ref

class ModerationContinuation(
    val moderationViewModel: ModerationViewModel,
    val moderationId: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var capturedRef: Any? = null
    var targetRef: Any? = null
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, completion: Any?): Any? =
        ModerationContinuation(moderationViewModel, moderationId, completion as Continuation<Any?>).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val target: Ref.ObjectRef<ModerationDetails>
        val captured: Ref.ObjectRef<ModerationDetails>

        when (label) {
            // Labels 0 and 1 share this branch. Label 0 runs the starter first; label 1 arrives
            // after the starter suspended and resumed, so it skips the starter and goes to the
            // fetch.
            0, 1 -> {
                KotlinUtils.throwOnFailure(value)
                if (label == 0) {
                    val dispatcher = moderationViewModel.dispatchers.main
                    val starter = ModerationLoadingStarter(this, null)
                    label = 1
                    if (KotlinxUtils.withContext(dispatcher, starter, this) === suspended) {
                        return suspended
                    }
                }
                target = Ref.ObjectRef()
                val dataSource = moderationViewModel.moderationDataSource
                val id = moderationId
                // The holder is saved in fields before the fetch, because a suspension returns
                // from invokeSuspend and loses the locals. Branch 2 reads the holder back.
                capturedRef = target
                targetRef = target
                label = 2
                // A null apiCaller throws NullPointerException before any request is made, with
                // label already set to 2.
                val apiCaller = dataSource.apiCaller ?: throw NullPointerException()
                value = apiCaller.call(
                    ModerationLoader(apiCaller, id, null),
                    "Unable to GET /api/moderation/$id",
                    this
                )
                if (value === suspended) {
                    return suspended
                }
                captured = target
            }
            2 -> {
                target = targetRef as Ref.ObjectRef<ModerationDetails>
                captured = capturedRef as Ref.ObjectRef<ModerationDetails>
                KotlinUtils.throwOnFailure(value)
            }
            // Branch 3 runs after the updater suspended and resumed. It rethrows a delivered
            // failure or ends with Unit.
            3 -> {
                KotlinUtils.throwOnFailure(value)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached from the fetch branch when the call returned directly, or from branch 2 after a
        // resume. target and captured are the same holder, so the updater sees the stored details.
        target.element = value as ModerationDetails
        val dispatcher = moderationViewModel.dispatchers.main
        val updater = ModerationUpdater(this, captured, null)
        // The fields are cleared before the last suspension because branch 3 does not read them.
        capturedRef = null
        targetRef = null
        label = 3
        if (KotlinxUtils.withContext(dispatcher, updater, this) === suspended) {
            return suspended
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ModerationContinuation(moderationViewModel, moderationId, completion as Continuation<Any?>) as Continuation<Unit>
}
