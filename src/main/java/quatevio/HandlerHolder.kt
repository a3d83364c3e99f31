/*
 * Subclasses share one Moshi instance, built by MoshiFactory on first access.
 */
package quatevio

import com.squareup.moshi.Moshi

abstract class HandlerHolder {
    val handlerLazy: Lazy<Moshi> = lazy { MoshiFactory.createMoshi() }

    val handler: Moshi
        get() = handlerLazy.value
}
