/*
 * Base type whose subclasses supply a string through key().
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class AbstractKeyHolder(marker: DefaultConstructorMarker?) {
    abstract fun key(): String
}
