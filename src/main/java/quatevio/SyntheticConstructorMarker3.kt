/*
 * Class whose only constructor takes a nullable marker and stores nothing.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker3(
    marker: DefaultConstructorMarker?
)
