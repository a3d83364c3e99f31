/*
 * Declares a class with no members whose constructor ignores its marker.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyCompanion(marker: DefaultConstructorMarker?) {
}
