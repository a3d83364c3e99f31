/*
 * Setter wrapper whose owner is property and whose invoke forwards value to property's setter
 * through call.
 */
package quatevio

class PropertySetterReference<R>(
        val property: MutablePropertyReference<R>
) : PropertyAccessorBase<R>(), SetterFunction {
    override val owner: PropertyOwner
        get() = property
    override fun invoke(value: Any?): Unit {
        (property._setter() as PropertySetterReference<*>).call(value)
    }
}
