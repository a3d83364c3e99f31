package quatevio

abstract class HandlerHolder {
    /**
     * The handler is created on first access of handler, not at construction.
     */
    val handlerLazy: Lazy<RequestHandler> = lazy(DefaultFactories.requestHandler)

    val handler: RequestHandler
        get() = handlerLazy.value
}
