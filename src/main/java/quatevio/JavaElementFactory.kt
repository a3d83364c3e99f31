/*
 * Wraps elements as JavaSourceElement; input that is not a ReflectJavaElement throws on the cast.
 */
package quatevio

object JavaElementFactory : SourceElementFactory {
    override fun createElement(javaElement: AnnotationBase): SourceElement {
        return JavaSourceElement(javaElement as ReflectJavaElement)
    }
}
