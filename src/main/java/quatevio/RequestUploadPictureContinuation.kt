/*
 * Continuation that, on resume, ignores the incoming result and calls requestUploadPicture again
 * with null and itself. It returns whatever that call returns, including the suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestUploadPictureContinuation(val dataSource: PictureRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dataSource.requestUploadPicture(null, this)
    }
}
