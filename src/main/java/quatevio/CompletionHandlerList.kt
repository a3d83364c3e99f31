/*
 * A linked-list head that serves as its own incomplete state: always active, listing itself.
 */
package quatevio

class CompletionHandlerList : LinkedListHead(), IncompleteState {
    override fun toString(): String = super.toString()

    override val isActive: Boolean
        get() = true

    override val list: CompletionHandlerList
        get() = this
}
