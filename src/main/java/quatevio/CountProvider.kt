/*
 * Extends AnnotationBase with a single getCount query returning an Int.
 */
package quatevio

interface CountProvider : AnnotationBase {
    fun getCount(): Int
}
