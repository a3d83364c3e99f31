package quatevio

import androidx.lifecycle.LiveData

class ValueLiveData : LiveData<BooleanState2<Any?>>() {
    /**
     * Main thread only; postEvent may be called from any thread.
     */
    fun setEvent(value: Any?) {
        super.setValue(BooleanState2<Any?>(value))
    }

    fun postEvent(value: Any?) {
        super.postValue(BooleanState2<Any?>(value))
    }
}
