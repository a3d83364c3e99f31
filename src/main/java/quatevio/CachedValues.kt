/*
 * Keeps one shared, mutable cached Uri and its timestamp in companion fields that both start as
 * null.
 */
package quatevio

import android.net.Uri

abstract class CachedValues {

    companion object {
        var cachedUri: Uri? = null
        var cacheTimestamp: Long? = null
    }
}
