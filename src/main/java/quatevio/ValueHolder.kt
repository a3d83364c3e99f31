/*
 * Holds one nullable Value, set at construction and never reassigned.
 */
package quatevio

class ValueHolder(val value: Value?) {
}
