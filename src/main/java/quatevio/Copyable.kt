/*
 * Lets implementers return a copy of themselves, typed only as Copyable.
 */
package quatevio

interface Copyable{
    fun copy(): Copyable
}
