/*
 * Each invoke returns a new Handler posting to the main thread's looper; INSTANCE is shared.
 */
package quatevio

import android.os.Handler
import android.os.Looper

class MainHandlerProvider : ValueProvider<Handler> { 
    companion object { val INSTANCE = MainHandlerProvider() }
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
