/*
 * Delegating type that always reports itself as not nullable. Replacing its delegate wraps the new
 * delegate the same way.
 */
package quatevio

class NonCancellableWrapper(delegate: KotlinType) : DelegatingSimpleType(delegate) {
    override fun replaceDelegate(delegate: KotlinType) = NonCancellableWrapper(delegate)

    override val isMarkedNullable: Boolean
        get() = false
}
