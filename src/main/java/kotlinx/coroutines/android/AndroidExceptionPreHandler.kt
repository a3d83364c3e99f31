package kotlinx.coroutines.android

import android.os.Build
import androidx.annotation.Keep
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("unused")
@Keep
internal class AndroidExceptionPreHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Holding this means "not looked up yet". After the first call it holds the Method or null.
     * The field is volatile, so other threads see the stored result.
     */
    @Volatile
    private var _preHandler: Any? = this // this indicates that pre-handler was not initialized yet

    private fun preHandler(): Method? {
        var result = _preHandler
        // Any value other than the sentinel is the cached outcome, and a null result is cached as
        // well.
        if (result !== this) return result as Method? // already initialized
        // Reflectively lookup pre-handler.
        try {
            // Only a public static method is accepted, because invoke(null) below needs a static
            // target.
            result = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) this else null
            }
        } catch (t: Throwable) {
            // Any failure, including reflection being denied, leaves the pre-handler absent.
            result = null // not found or security manager disallows reflection
        }
        // Concurrent first calls may each do the lookup. Each one stores the same outcome.
        _preHandler = result // replace with found result or null
        return result as Method?
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val currentThread = Thread.currentThread()
        // From API 28 on, the error goes to the thread's own uncaught-exception handler.
        if (Build.VERSION.SDK_INT >= 28) {
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        } else {
            // Older releases: invoke the platform pre-handler found via reflection, if any
            (preHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(currentThread, exception)
        }
    }
}
