/*
 * Declares a class whose constructor takes a marker it neither stores nor uses.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder2(marker: DefaultConstructorMarker?)
