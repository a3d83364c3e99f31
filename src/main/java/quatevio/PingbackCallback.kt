/*
 * Handles a pingback send result. On error, the session is appended to retryManager.e, any pending
 * task in b is cancelled and, while a is below 3, a new task is scheduled with a growing delay. On
 * success, a resets to 0.
 */
package quatevio

import com.giphy.sdk.analytics.models.Session
import com.giphy.sdk.analytics.network.response.PingbackResponse

import java.util.concurrent.TimeUnit

internal class PingbackCallback(private val retryManager: zw1, private val session: Session) : fx1 {
    override fun a(result: Any?, error: Throwable?) {
        val response = result as PingbackResponse?
        if (error != null) {
            // error
            retryManager.e.addLast(session)
            // Caps the queue at 10 by removing from the tail, which drops the session just added
            // once the cap is passed.
            while (retryManager.e.size > 10) {
                retryManager.e.removeLast()
            }
            retryManager.b?.let { task ->
                if (!task.isCancelled)
                    retryManager.b!!.cancel(false)
            }
            val retryCount = retryManager.a

            if (retryCount < 3) {
                // The delay is 5000 ms times 3^a, giving 5 s, 15 s and 45 s for a = 0, 1, 2.
                val delay = 5 * (Math.pow(3.0, retryCount.toDouble())) * 1000
                retryManager.b = retryManager.c.schedule(retryManager.f, delay.toLong(), TimeUnit.MILLISECONDS)
                retryManager.a = retryManager.a + 1

            } else {
                // From three failures on, a keeps growing but no retry is scheduled until a
                // success resets it.
                retryManager.a = retryManager.a + 1
            }
        } else {
            // success
            retryManager.a = 0
        }
    }
}
