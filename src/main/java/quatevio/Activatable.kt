/*
 * Lets implementers report, through one query, whether they are currently active.
 */
package quatevio

interface Activatable {
    fun isActive(): Boolean
}
