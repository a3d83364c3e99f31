/*
 * Creates PlumberThread instances that all share one fixed name, and exposes a shared instance as
 * a static field.
 */
package quatevio

import java.util.concurrent.ThreadFactory

class PlumberThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread: Thread = PlumberThread(runnable)
        thread.name = "plumber-android-leaks"

        return thread
    }

    companion object {
        @JvmField
        val instance = PlumberThreadFactory()
    }
}
