/*
 * Class with no members whose constructor takes and ignores a DefaultConstructorMarker.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
class SyntheticConstructorHelper(
        ignored: DefaultConstructorMarker?
)
