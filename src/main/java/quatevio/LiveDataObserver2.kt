/*
 * Forwards each accepted value to callback together with liveData's current value at that moment;
 * extraCallback and otherLiveData are taken by the constructor but not kept.
 */
package quatevio

import androidx.lifecycle.LiveData

class LiveDataObserver2<T>(private val callback: Function2<Any?, Any?, Unit>,
                           extraCallback: Function3<*, *, *, *>,
                           private val liveData: LiveData<*>,
                           otherLiveData: LiveData<*>) : Consumer2<T> {
    override fun accept(t: T) {
        callback.invoke(liveData.value, t)
    }
}
