/*
 * Exposes an annotation's type, source, optional fqName and its value arguments.
 */
package quatevio

interface AnnotationInfo {
    fun getType(): br9
    val source: aq8
    val fqName: wc9?
    val allValueArguments: Map<zc9, ci9<*>>
}
