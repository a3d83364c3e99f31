/*
 * Creates a value of type T, bounded by so8, from a js9 action.
 */
package quatevio

interface ValueFactory<T : so8> {

    fun createValue(action: js9) : T

}
