/*
 * Declares an empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker(marker: DefaultConstructorMarker?)
