/*
 * Supplier that returns the current value of the owner's lazyValues on each call.
 */
package quatevio

class ValueListGetter(val owner: ValueHolder) : Function0<List<*>> {

    override fun invoke(): List<*> {
        return owner.lazyValues.value
    }
}
