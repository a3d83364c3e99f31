/*
 * Exposes a mutable property's setter as a two-argument function, forwarding both arguments to the
 * property's setter call.
 */
package quatevio

internal class PropertySetterReference2(val property: MutablePropertyImpl) : SetterImpl(), (Any?, Any?) -> Unit, PropertySetter {
    override fun invoke(arg0: Any?, arg1: Any?) {
        property._setter().call(arg0, arg1)
    }

    override fun getPropertyRef(): ReflectProperty {
        return property
    }
}
