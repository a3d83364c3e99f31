/*
 * Declares a class whose only constructor takes a DefaultConstructorMarker and does not keep it.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker5(
    marker: DefaultConstructorMarker
)
