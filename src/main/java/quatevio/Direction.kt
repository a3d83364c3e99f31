/*
 * Named string values, where each constant's toString returns its associated string.
 */
package quatevio

enum class Direction(val value: String) {

    IN("in"),
    OUT("out"),
    INV(""),
    NEWS("news"),
    STYLE("style");

    override fun toString(): String = value
}
