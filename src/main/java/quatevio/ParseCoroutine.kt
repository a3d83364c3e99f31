/*
 * Parses each URL only once, then answers later calls from the shared per-URL cache.
 */
package quatevio

import java.net.URL

internal suspend fun parseUrl(url: URL) = UrlCacheHolder.cache.getOrPut(url) {
    parseUrlSlow(url)
}
