/*
 * Forwards each observed value to a MediatorLiveData through the controller's scope, cancelling
 * any earlier pending emission first so that only the newest value's launch keeps running.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class LiveDataForwarder<T>(
    private val output: MediatorLiveData<*>,
    data: LiveData<*>,
    private val controller: LiveDataController
) : Observer<T> {

    override fun onChanged(o: T) {
        controller.updater?.cancel()
        controller.updater = controller.scope.launch {
            controller.emit(output, o)
        }
    }
}
