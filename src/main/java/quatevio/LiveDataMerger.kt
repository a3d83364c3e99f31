/*
 * Combines three values with the combiner and sets the result on the mediator only when all three
 * are non-null; otherwise the target keeps its previous value.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData as MediatorLiveValue

class LiveDataMerger(@JvmField val target: MediatorLiveValue<Any?>,
        @JvmField val combiner: (Any?, Any?, Any?) -> Any?, source1: LiveData<*>,
        source2: LiveData<*>, source3: LiveData<*>) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {
        if (first != null && second != null && third != null) {
            target.setValue(combiner(first, second, third))
        }
    }
}
