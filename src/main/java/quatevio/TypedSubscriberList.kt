/*
 * An ArrayList of Subscriber that is also tagged Tagged2. capacity is only the initial size. Each
 * override calls the ArrayList version, so matching uses equals and remove drops only the first
 * match.
 */
package quatevio

internal class TypedSubscriberList(capacity: Int) : ArrayList<Subscriber>(capacity), Tagged2 {
    override fun remove(element: Subscriber): Boolean = super.remove(element)

    override fun contains(element: Subscriber): Boolean = super.contains(element)

    override fun indexOf(element: Subscriber): Int = super.indexOf(element)

    override fun lastIndexOf(element: Subscriber): Int = super.lastIndexOf(element)

}
