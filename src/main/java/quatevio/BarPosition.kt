/*
 * Two-value enum naming a bar placement, top or bottom.
 */
package quatevio

enum class BarPosition {
    TOP,
    BOTTOM
}
