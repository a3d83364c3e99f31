/*
 * A process-wide singleton holding one SuspendCache from URL to LinkPreviewData.
 */
package quatevio

import java.net.URL

object UrlCacheHolder {
    val cache = SuspendCache<URL, LinkPreviewData>()
}
