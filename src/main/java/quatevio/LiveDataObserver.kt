package quatevio

import androidx.lifecycle.LiveData

// Only the first handler and the second LiveData are used.
class LiveDataObserver<T>(
    private val handler: (T, Any?) -> Unit,
    otherHandler: (T, Any?) -> Unit,
    otherLiveData: LiveData<*>,
    private val liveData: LiveData<*>
) : Consumer2<T> {
    override fun accept(value: T) {
        // Each accepted value reaches handler together with liveData.d(); otherLiveData is never
        // read.
        handler(value, liveData.value)
    }
}
