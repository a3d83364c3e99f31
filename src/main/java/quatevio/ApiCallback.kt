/*
 * Forwards call outcomes to continuation.f: a passes the Response on unchanged, and b passes
 * Utils.createFailure(t).
 */
package quatevio

import retrofit2.Response

class ApiCallback(val continuation: yy9<Response<Any?>>) : lra<Any?> {
    override fun a(call: ira<Any?>, response: Response<Any?>) {
        continuation.f(response)
    }

    override fun b(call: ira<Any?>, t: Throwable) {
        continuation.f(Utils.createFailure(t))
    }
}
