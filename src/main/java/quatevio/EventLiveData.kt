package quatevio

import androidx.lifecycle.LiveData

/**
 * A typed [ValueLiveData]: each value is wrapped in an [Event] so every observer key acts on it once.
 */
class EventLiveData<T> : LiveData<Event<T>>() {
    fun emit(value: T) {
        super.setValue(Event(value))
    }
}

/** The writing view model asks for typed event streams under the untyped stream's name. */
fun <T> ValueLiveData(): EventLiveData<T> = EventLiveData()
