package quatevio

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The read in init ties this object's initialization to CoroutineExceptionHandler's.
 */
public object CoroutineExceptionHandlerKey : ContextKey<ItemState> {
    init {
        // reads the exception handler key when this object is initialized
        val handlerKey: ExceptionHandlerKey = CoroutineExceptionHandler.e
    }
}
