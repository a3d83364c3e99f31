/*
 * Suspendable block that deletes one picture by id through PictureRepository.deletePicture and
 * returns that call's result.
 */
package quatevio

class DeletePictureContinuation(
    val dataSource: PictureRepository,
    val pictureId: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(completion: Any?): Any? {
        // Each invoke builds a fresh instance with the given completion and runs it from label 0,
        // so this instance's label is never advanced by invoke.
        return DeletePictureContinuation(dataSource, pictureId, completion as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // label is set to 1 before deletePicture runs. If that call suspends, the resumed run
        // enters branch 1, which rethrows a delivered failure and otherwise returns the value.
        when (label) {
            0 -> {
                KotlinUtils.throwOnFailure(value)
                val source = dataSource
                val id = pictureId
                label = 1
                value = source.deletePicture(id, this)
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
