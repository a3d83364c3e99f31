/*
 * A coroutine whose block is turned into a continuation once, at construction, with this coroutine
 * passed twice to createContinuation. onStart hands that continuation to startCancellable, so the
 * block runs only when the coroutine is started.
 */
package quatevio

class ProducerCoroutine<T>(context: CoroutineContext, block: BinaryFunction<in ValueProvider2, in Continuation<in T>, out Any?>) :
    AbstractCoroutine<T>(context, false) {

    val completion: Continuation<Unit>


    init {
        this.completion = CoroutineHelpers.createContinuation(block, this, this)
    }


    override fun onStart() {
        // Starting the coroutine starts the stored continuation via startCancellable.
        CoroutineExceptions.startCancellable(this.completion, this)
    }

}
