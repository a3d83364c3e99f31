/*
 * Turns Retrofit's callback into a resumed continuation. A successful response resumes with its
 * body. Any other response resumes with an HttpException wrapping it, and a transport failure
 * resumes with the thrown error itself.
 */
package quatevio

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import quatevio.Response

/**
 * Retrofit callback that resumes [emitter] with the response body, or with the failure.
 */
class RetrofitCallback(val emitter: ResolvableContinuation<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            emitter.resume(response.body())
        } else {
            emitter.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        emitter.resumeWithException(t)
    }
}
