package quatevio

import java.io.IOException

class CountFetcher(val service: StatusService) :
    UseCase() {
    suspend fun fetch() : DefaultsBase<Int> {
        val response = service.requestStatus()

        // Both branches pass the HTTP status; the failure branch also wraps its message in an
        // IOException.
        return if (response.isSuccessful) {
            SuccessResult(response.code())
        } else {
            ApiErrorResult(response.code(), IOException(response.message()))
        }
    }
}
