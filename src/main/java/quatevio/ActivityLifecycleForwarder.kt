/*
 * Acts as an activity lifecycle listener that reacts only to activity destruction:
 * onActivityDestroyed hands the activity to the supplied callback, and the other six lifecycle
 * callbacks go to a dynamic proxy whose handler does nothing. No state is kept between calls, so
 * the callbacks may arrive in any order.
 */
package quatevio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.reflect.Proxy

class ActivityLifecycleForwarder(
    private val onActivityDestroyedCallback: UnaryFunction<Activity, Unit>
) : Application.ActivityLifecycleCallbacks {

    /**
     * Every callback except onActivityDestroyed goes to this proxy, which ignores it.
     */
    private val proxyCallbacks = Proxy.newProxyInstance(
        Application.ActivityLifecycleCallbacks::class.java.classLoader,
        arrayOf(Application.ActivityLifecycleCallbacks::class.java)
    ) { _, _, _ -> } as Application.ActivityLifecycleCallbacks

    override fun onActivityPaused(activity: Activity) {
        proxyCallbacks.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        proxyCallbacks.onActivityResumed(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        proxyCallbacks.onActivityStarted(activity)
    }

    /**
     * The callback's Unit result is discarded, and any exception it throws propagates out of this
     * lifecycle method.
     */
    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyedCallback.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        proxyCallbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStopped(activity: Activity) {
        proxyCallbacks.onActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        proxyCallbacks.onActivityCreated(activity, savedInstanceState)
    }
}
