package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Constructible only through the synthetic-constructor marker.
 */
class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
