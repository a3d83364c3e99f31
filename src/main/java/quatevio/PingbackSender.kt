/*
 * Queues analytics sessions and sends each one as a POST to the v2/pingback path of the pingback
 * server. flushSessions drains pendingSessions on the calling thread and builds the API key,
 * random id and client key headers anew for each session. flushRunnable runs flushSessions for
 * this sender. One single-threaded scheduled executor backs the network session.
 */
package quatevio

import com.giphy.sdk.analytics.models.AnalyticsEvent
import com.giphy.sdk.analytics.models.Session
import com.giphy.sdk.analytics.models.SessionsRequestData
import com.giphy.sdk.analytics.network.response.PingbackResponse
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class PingbackSender(apiKey: String, dev: Boolean, enableGpsLocation: Boolean) {
    /**
     * This is the Runnable form of flushSessions bound to this sender, for handing to an executor.
     */
    val flushRunnable = Runnable {
        PingbackSender.flushSessions(this)
    }
    val executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val pendingSessions = LinkedList<Session>()

    var flushTask: ScheduledFuture<*>? = null
    /**
     * The same executor is passed to NetworkSession twice, for the networkExecutor and
     * completionExecutor roles that the ApiTask branch reads later.
     */
    var requestManager: ApiConfig = ApiConfig(apiKey, NetworkSession(executorService, executorService), ApiStore(apiKey, dev, enableGpsLocation))
    var retryCount: Int = 0

    companion object {
        @JvmStatic
        fun flushSessions(sender: PingbackSender) {
            // The loop runs until the queue is empty, so a session queued during the drain is sent
            // in the same pass; pollFirst takes from the front.
            while (!sender.pendingSessions.isEmpty()) {
                val session = sender.pendingSessions.pollFirst()
                val callback = PingbackCallback(sender, session)
                val config = sender.requestManager

                // requestManager and the random id are read again for each session, so changes
                // show up on the next one.
                val headers = hashMapOf(
                    Pair(ApiConstants.API_KEY, config.apiKey),
                    Pair(ApiConstants.RANDOM_ID, RandomIdHeaders.instance().identity.randomId)
                )

                val extraHeaders = hashMapOf(Pair(ApiConstants.CLIENT_KEY, config.clientKey))
                // Map plus lets additionalHeaders override the client key when the two share a
                // key.
                val staticHeaders =
                    extraHeaders + RandomIdHeaders.additionalHeaders

                val cbUrl = ApiConstants.PINGBACK_SERVER_URL
                val method = HttpMethod.POST
                val body = SessionsRequestData(session)

                // Sent directly only when every event already carries a random id
                val allEventsHaveRandomId =
                    body.events.all { event: AnalyticsEvent ->
                        !event.randomId.isNullOrEmpty() }

                val call =
                    if (allEventsHaveRandomId) {
                        // Both branches yield a call with execute, so the one PingbackCallback,
                        // tied to this sender and session, gets the response either way.
                        config.networkSession.request(cbUrl, "v2/pingback", method, PingbackResponse::class.java, headers, staticHeaders, body)
                    } else {
                        ApiTask(PendingRequest(config, body, cbUrl, "v2/pingback", method, PingbackResponse::class.java, headers, staticHeaders),
                            config.networkSession.networkExecutor, config.networkSession.completionExecutor)
                    }
                call.execute(callback)
            }
        }
    }
}
