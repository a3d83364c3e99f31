package quatevio

import androidx.lifecycle.LiveData

// Only the first handler and the first two sources are kept; the other arguments are not used.
class CombinedLiveDataObserver<T>(
    private val handler: (T?, T?, T) -> Unit,
    otherHandler: (T?, T?, T) -> Unit,
    private val data1: LiveData<T?>,
    private val data2: LiveData<T?>,
    data3: LiveData<T?>
) : Consumer2<T> {
    /**
     * Both sources are read when the call is made, and either may still be null.
     */
    override fun accept(t: T) {
        handler(data1.value, data2.value, t)
    }
}
