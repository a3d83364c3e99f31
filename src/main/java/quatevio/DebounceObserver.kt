/*
 * Consumer that passes each accepted value, paired with liveData's value at that moment, to the
 * callback.
 */
package quatevio

import androidx.lifecycle.LiveData
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class DebounceObserver<T>(private val callback: Function2<T, Any?, Unit>, combiner: Function3<*, *, *, *>, data: LiveData<*>, private val liveData: LiveData<Any?>) : Consumer2<T> {
    override fun accept(o: T) {
        callback.invoke(o, liveData.value)
    }
}
