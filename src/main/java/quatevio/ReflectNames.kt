/*
 * Holds the kotlin.reflect package wrapped by wc9 and four simple names from it, which the
 * initializer passes as an array to ej6.O3.
 */
package quatevio

object ReflectNames {
    val reflectPackage = wc9("kotlin.reflect")

    val kProperty = "KProperty"
    val kMutableProperty = "KMutableProperty"
    val kFunction = "KFunction"
    val kSuspendFunction = "KSuspendFunction"

    init {
        ej6.O3(arrayOf(kProperty, kMutableProperty, kFunction, kSuspendFunction))
    }
}
