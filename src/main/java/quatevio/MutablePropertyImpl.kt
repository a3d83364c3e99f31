/*
 * Adds a setter to PropertyImpl. Both constructors pass straight to the parent. The Setter is made
 * through ReflectProperties.lazy, and _setter is called again on every read of setter.
 */
package quatevio

class MutablePropertyImpl<V> : PropertyImpl<V>, MutableProperty<V> {
    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)
    constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, boundReceiver)

    private val _setter = ReflectProperties.lazy { Setter(this) }

    override val setter: Setter<V>
        get() = _setter()
}
