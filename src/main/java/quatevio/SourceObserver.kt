/*
 * On each change, calls target with the new value, the source LiveData's current value,
 * SOURCE_1_CHANGE and the stored on function, and discards the result.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SourceObserver<T>(
    private val target: (T, Any?, SourceChange, (Any?, Any?, Any?) -> Any?) -> Any?,
    private val on: (Any?, Any?, Any?) -> Any?,
    on2: (Any?, Any?, Any?) -> Any?,
    on3: (Any?, Any?, Any?) -> Any?,
    data: LiveData<*>,
    private val source: LiveData<*>
) : Observer<T> {

    override fun onChanged(o: T) {
        target(o, source.value, SourceChange.SOURCE_1_CHANGE, on)
    }
}
