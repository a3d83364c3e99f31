/*
 * Extends Element with a read-only string label that implementers must supply.
 */
package quatevio

interface Labelled : Element {
    val label: String
}
