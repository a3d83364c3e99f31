/*
 * Holds the platform line separator, read once from the line.separator system property.
 */
package quatevio

object qy9 {
    @JvmField
    val a: String = System.getProperty("line.separator")!!
}
