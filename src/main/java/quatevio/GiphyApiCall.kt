/*
 * Callable that runs one Giphy request: it obtains a random ID, copies the SDK-wide headers, adds
 * a User-Agent, and returns the executed result from the factory's network session.
 */
package quatevio

import android.net.Uri
import java.util.concurrent.Callable

class GiphyApiCall constructor(
    val factory: GiphyFactory,
    val headers: MutableMap<String, String>?,
    val uri: Uri,
    val endpoint: String,
    val params: HttpMethod,
    val responseType: Class<*>
) : Callable<Any?> {
    override fun call(): Any? {
        var randomIDToken = factory.idProvider.randomId()
        // A null or empty cached ID triggers fetchRandomId instead; if headers is null, the ID is
        // never sent.
        if (randomIDToken == null || randomIDToken.isEmpty()) {
            randomIDToken = factory.idProvider.fetchRandomId().result() as String?
        }
        randomIDToken?.let {
            headers?.put("random_id", it)
        }
        val requestHeaders = GiphySdk.headers.toMutableMap()
        var version = GiphySdk.sdkVersion
        if (version.contains(",")) {
            // Example: "2.1.0,2.0.9" becomes "2.1.0", while any other comma suffix is left in
            // place.
            version = GiphySdk.sdkVersion.replace(",2.0.9", "")
        }
        requestHeaders.put("User-Agent", "Giphy Core SDK v" + version + " (Android)")
        return (factory.networkSession as NetworkSession).request(uri, endpoint, params, responseType, headers, requestHeaders).execute()
    }
}
