/*
 * Abstract base whose only constructor takes a nullable DefaultConstructorMarker and does not
 * store it.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class DefaultArgsConstructorStub(defaultConstructorMarker: DefaultConstructorMarker?)
