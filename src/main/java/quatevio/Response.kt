package quatevio

/**
 * The API interfaces name Retrofit's response quatevio.Response.
 */
typealias Response<T> = retrofit2.Response<T>
