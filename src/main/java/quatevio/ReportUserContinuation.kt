/*
 * Calls requestReportUser on the ApiRequest2 with null and returns the result.
 */
package quatevio

class ReportUserContinuation(val repository: ApiRequest2) /* coroutine */ {
    suspend fun invokeSuspend(): Any? = repository.requestReportUser(null)
}
