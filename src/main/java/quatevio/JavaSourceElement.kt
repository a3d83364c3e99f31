/*
 * Wraps an xv8 element; a() always returns cq8.a, and toString shows the wrapped element.
 */
package quatevio

internal class JavaSourceElement(private val javaElement: xv8) : u29 {
    override fun a(): cq8 {
        return cq8.a
    }

    override fun toString(): String {
        return javaClass.name + ": " + javaElement.toString()
    }

}
