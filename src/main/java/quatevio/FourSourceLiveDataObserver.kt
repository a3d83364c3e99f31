/*
 * Observer that, on each change, hands the new value and the current values of four other LiveData
 * sources to a five-argument combiner.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer as ChangeObserver

class FourSourceLiveDataObserver<T>(
    private val combiner: (T, Any?, Any?, Any?, Any?) -> Unit,
    combined: Function5<*, *, *, *, *, *>?,
    unusedSource: LiveData<*>?,
    private val firstSource: LiveData<*>,
    private val secondSource: LiveData<*>,
    private val thirdSource: LiveData<*>,
    private val fourthSource: LiveData<*>
) : ChangeObserver<T> {
    override fun onChanged(t: T) {
        // The sources are read when the change arrives, so a source that has not been set yet
        // contributes null.
        combiner.invoke(
            t,
            firstSource.value,
            secondSource.value,
            thirdSource.value,
            fourthSource.value
        )
    }
}
