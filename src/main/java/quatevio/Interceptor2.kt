package quatevio

interface Interceptor2 {
    fun intercept(route: ConnectionRoute, response: HttpResponse): Request

    companion object {
        /**
         * Java callers read this as a static field, with no companion getter.
         */
        @JvmField
        val DEFAULT: Interceptor2 = DefaultInterceptor()

        init {
            // constructed only for its initialisation, the instance is not kept
            SystemInterceptor()
        }
    }
}
