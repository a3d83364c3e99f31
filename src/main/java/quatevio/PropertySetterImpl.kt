/*
 * A settable property object whose setter_ wraps InstanceFactory(this) in ReflectProperties.lazy.
 */
package quatevio

internal class PropertySetterImpl<T, E, R>(
    container: DeclarationContainer,
    descriptor: PropertyDescriptor
) : PropertyImpl<T, E, R>(container, descriptor), SettableProperty<T, E, R>, Function2<T, E, R> {

    val setter_ = ReflectProperties.lazy {
        InstanceFactory(this)
    }
}
