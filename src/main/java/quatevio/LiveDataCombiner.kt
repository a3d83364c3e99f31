/*
 * Observes one LiveData and calls combiner on each change. The new value goes in fourth position,
 * and the other three slots take their sources' current values.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer as ValueObserver

internal class LiveDataCombiner<T>(
    val combiner: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    otherCombiner: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    val first: LiveData<*>,
    val second: LiveData<*>,
    val third: LiveData<*>,
    fourth: LiveData<*>,
    val fifth: LiveData<*>
) : ValueObserver<T> {
    override fun onChanged(value: T) {
        combiner(first.value, second.value, third.value, value, fifth.value)
    }
}
