/*
 * Adds a fragment-view-destroyed handler running block on a HostActivity, only when the lazily
 * computed isEnabled flag is true.
 */
package quatevio

import android.app.Activity

val isEnabled = lazy(ViewLifecycleFlag)

fun Activity.onAndroidXFragmentViewDestroyed(block: () -> Unit) {
    if (!isEnabled.value) {
        return
    }
    if (this is HostActivity) {
        supportFragmentManager().lifecycleCallbacksDispatcher.callbacks.add(LifecycleCallbacksHolder(ViewDestroyedHandler(block), true))
    }
}
