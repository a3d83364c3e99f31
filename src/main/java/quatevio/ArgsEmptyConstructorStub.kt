/*
 * Context key type for Args whose constructor ignores its marker argument.
 */
package quatevio

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.DefaultConstructorMarker

class ArgsEmptyConstructorStub(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) : CoroutineContext.Key<Args>
