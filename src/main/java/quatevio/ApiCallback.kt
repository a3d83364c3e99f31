package quatevio

class ApiCallback(val continuation: yy9<bta<Any?>>) : lra<Any?> {
    /**
     * Resumes with the response. A failure resumes with a failure wrapping the error instead.
     */
    override fun a(call: ira<Any?>, response: bta<Any?>) {
        continuation.f(response)
    }

    override fun b(call: ira<Any?>, t: Throwable) {
        continuation.f(Utils.createFailure(t))
    }
}
