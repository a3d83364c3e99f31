/*
 * On each call it runs the delegate and copies the resulting iterable into a list.
 */
package quatevio

internal class LazySupplier2<T>(delegate: () -> Iterable<T>) : () -> List<T> {
    override fun invoke(): List<T> {
        return delegate().toList()
    }

    val delegate: () -> Iterable<T> = delegate

}
