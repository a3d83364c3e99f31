/*
 * Forwards both error paths, onError and invoke, to the one wrapped handler.
 */
package quatevio

class InvokeOnCancel(val handler: Function1<Throwable?, Unit>) : ErrorHandler2() {
    override fun onError(throwable: Throwable) {
        handler.invoke(throwable)
    }
    override fun invoke(p1: Throwable?) {
        handler.invoke(p1)
    }
    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@${this.hexAddress}]"
}
