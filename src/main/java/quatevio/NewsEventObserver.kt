/*
 * Casts each accepted value to NewsEvent; only NEWS passes a new Event(Unit) to liveData.l, and
 * other events do nothing.
 */
package quatevio

import androidx.lifecycle.MediatorLiveData

class NewsEventObserver<T>(val liveData: MediatorLiveData<Event<Unit>>) : Consumer2<T> {
    override fun accept(t: T) {
        t as NewsEvent
        when (t) {
            NewsEvent.NEWS -> liveData.l(Event(Unit))
            else -> Unit
        }
    }

}
