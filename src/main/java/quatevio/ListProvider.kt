/*
 * A zero-argument function that returns the items list it was built with.
 */
package quatevio

class ListProvider(val items: List<*>) : ke8(0), sd8<List<*>> {

    override fun invoke() = items

}
