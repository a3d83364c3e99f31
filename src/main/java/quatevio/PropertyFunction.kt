/*
 * Adapts a KProperty1 into a function that reads the property from its argument.
 */
package quatevio

import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

class PropertyFunction<T, V>(val property: KProperty1<T, V>)
    : PropertyReferenceBase<V>(), (T) -> V {
    override fun invoke(p1: T) = property.get(p1)

    override fun getProperty(): KProperty<*> = property
}
