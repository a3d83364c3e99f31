/*
 * Running it adds an idle handler wrapping itself to the current thread's queue.
 */
package quatevio

import android.os.Looper

class IdleQueueRunnable(val callback: () -> Unit) : Runnable {

    override fun run() {
        Looper.myQueue()
                .addIdleHandler(IdleQueueHandler(this))
    }

}
