/*
 * Reports the loaded timer's value to the observer, using 0 when there is no timer.
 */
package quatevio

import com.orange.quatevio.data.cache.model.PraditusTimer

class TimerValueCallback(
    private val observer: TimerLifecycleObserver,
    private val timer: PraditusTimer?
) {

    operator fun invoke() {
        observer.onTimerLoaded.invoke(timer?.timer ?: 0L)
    }

}
