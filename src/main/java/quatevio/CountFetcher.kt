package quatevio

import java.io.IOException

class CountFetcher(val service: StatusService) :
    UseCase() {
    suspend fun fetch() : zr5<Int> {
        val response = service.requestStatus()

        // Both branches pass response.a.k; the failure branch also wraps response.a.j in an
        // IOException.
        return if (response.a()) {
            SuccessResult(response.a.k)
        } else {
            ApiErrorResult(response.a.k, IOException(response.a.j))
        }
    }
}
