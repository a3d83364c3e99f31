/*
 * Empty class whose constructor takes a nullable DefaultConstructorMarker.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker4(marker: DefaultConstructorMarker?)
