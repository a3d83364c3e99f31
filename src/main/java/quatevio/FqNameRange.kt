/*
 * Declares a range bounded by start and end types, with a membership test.
 */
package quatevio

interface FqNameRange {
    val start: SimpleTypeBase
    fun contains(type: SimpleTypeBase): Boolean
    val end: SimpleTypeBase
}
