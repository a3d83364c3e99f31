/*
 * Combines each new value with the current values of the first two LiveData sources and passes all
 * three to the combiner.
 */
package quatevio

import androidx.lifecycle.LiveData

class CombinedObserver<T>(
    private val combiner: (Any?, Any?, T) -> Any?,
    supplier: Function4<*, *, *, *, *>,
    private val firstSource: LiveData<*>,
    private val secondSource: LiveData<*>,
    thirdSource: LiveData<*>

) : Consumer2<T> {

    override fun accept(value: T) {
        // A source that has never been set gives null here, and the combiner's result is dropped.
        combiner(firstSource.value, secondSource.value, value)
    }
}
