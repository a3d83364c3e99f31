/*
 * Forwards two values and the stored block to the combiner only when both values are non-null;
 * otherwise the call does nothing.
 */
package quatevio

import androidx.lifecycle.LiveData

class CombineLiveDataLambda<A, B>(
    private val block: (Any?) -> Any?,
    private val combiner: (A, B, (Any?) -> Any?) -> Unit,
    firstSource: LiveData<*>,
    secondSource: LiveData<*>
) : Function2<A?, B?, Unit> {

    override fun invoke(firstData: A?, secondData: B?) {
        if (firstData != null && secondData != null) {
            combiner(firstData, secondData, block)
        }
    }
}
