/*
 * Holds one shared default SizeRange built from the values 14 and 15.
 */
package quatevio

object RangeConstants {
    val defaultRange = SizeRange(14, 15)
}
