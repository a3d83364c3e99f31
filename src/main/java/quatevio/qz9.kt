/*
 * A singleton wc8 typed to CoroutineExceptionHandler that declares no members of its own.
 */
package quatevio

import kotlinx.coroutines.CoroutineExceptionHandler

object qz9 : wc8<CoroutineExceptionHandler>
