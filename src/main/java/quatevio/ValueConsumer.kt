/*
 * Forwards every received value to the target MediatorLiveData through setValue, which must run on
 * the main thread.
 */
package quatevio

import androidx.lifecycle.MediatorLiveData

class ValueConsumer2(private val target: MediatorLiveData<Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        target.setValue(value)
    }
}
