/*
 * On each change, the observer calls the delegate with the first LiveData's current value, the new
 * value, and the second LiveData's current value.
 */
package quatevio

import androidx.lifecycle.LiveData

class LiveDataObserver3<T>(
    private val delegate: ObserverDelegate,
    combiner: ObserverCombiner,
    private val first: LiveData<*>,
    middle: LiveData<*>,
    private val second: LiveData<*>,
) :
    Consumer2<T> {
    public override fun onChanged(
        o: T?
    ) {
        delegate.invoke(first.value, o, second.value)
    }
}
