/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker and ignores
 * it.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder3(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
