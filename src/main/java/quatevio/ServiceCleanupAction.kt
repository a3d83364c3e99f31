/*
 * When invoked, releases value from its owner whatever throwable is passed, null included.
 */
package quatevio

class ServiceCleanupAction(
    continuation: TypedContinuation<*>,
    state: CleanupOwner.State,
    val owner: CleanupOwner,
    val value: Any?
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        owner.release(value)
    }
}
