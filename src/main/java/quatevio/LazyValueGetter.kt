/*
 * Function that asks its owner to compute a value from the owner's argument on every invocation.
 */
package quatevio

class LazyValueGetter(private val owner: LazyValueOwner) : () -> Any? {
    override operator fun invoke(): Any? {
        return owner.compute(owner.argument)
    }
}
