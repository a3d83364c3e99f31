/*
 * Builds Android Handlers, preferring asynchronous ones, and builds a main-looper context once
 * when the object loads. If that fails, main stays null. createHandler uses createAsync on API 28
 * and above. Below that it uses the hidden constructor through reflection, and it falls back to a
 * plain Handler when that constructor is missing.
 */
package quatevio

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object HandlerFactory {
    @Volatile
    @JvmField
    var choreographer: Choreographer? = null

    @JvmField
    val main: MainHandlerContext?

    init {
        // built eagerly for the main looper; a failure leaves no context
        main = try {
            MainHandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
        } catch (_: Throwable) {
            null
        }
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only a missing constructor is caught on the lower branch; errors from this
            // reflective call reach the caller.
            Handler::class.java.getDeclaredMethod("createAsync", *arrayOf<Class<*>?>(Looper::class.java)).invoke(null, *arrayOf(looper)) as Handler
        } else try {
            // The trailing boolean true asks for asynchronous messages, and the null callback
            // leaves message handling to the Handler itself.
            val constructor = Handler::class.java.getDeclaredConstructor(*arrayOf(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
            )
            constructor.newInstance(*arrayOf(looper, null, true))
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

}
