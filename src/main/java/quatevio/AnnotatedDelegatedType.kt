/*
 * Wraps a simple type so it reports the given annotations; replacing the delegate keeps those
 * annotations.
 */
package quatevio

class AnnotatedDelegatedType(delegate: SimpleType, annotations: Annotations): DelegatingSimpleType(delegate) {
    override val annotations: Annotations = annotations

    override fun replaceDelegate(delegate: SimpleType): DelegatingKotlinType {
        return AnnotatedDelegatedType(delegate, this.annotations)
    }
}
