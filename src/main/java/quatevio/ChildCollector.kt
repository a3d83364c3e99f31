/*
 * Folds coroutine context elements: each StateSerializer element restores a value from the
 * accumulator's state, and both that value and the serializer are stored at the current index.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

object ChildCollector : Function2<ChildAccumulator, CoroutineContext.Element, ChildAccumulator> {

    override fun invoke(acc: ChildAccumulator, element: CoroutineContext.Element): ChildAccumulator {
        if (element is StateSerializer<*>) {
            val newElement = (element as StateSerializer<Any?>).restore(acc.state)
            acc.values[acc.index] = newElement
            // The index advances only here, so the values and serializers arrays stay aligned slot
            // for slot.
            acc.serializers[acc.index++] = element as StateSerializer<Any?>
        }
        return acc
    }
}
