/*
 * LiveData that wraps each value in a new Event. setEvent must run on the main thread, while
 * postEvent can be called from any thread.
 */
package quatevio

import androidx.lifecycle.LiveData

class ValueLiveData : LiveData<Event<Any?>>() {
    fun setEvent(value: Any?) {
        super.setValue(Event<Any?>(value))
    }

    fun postEvent(value: Any?) {
        super.postValue(Event<Any?>(value))
    }
}
