/*
 * Fetches all styles or one by id, wrapping each response through toResult.
 */
package quatevio

class StylesRemoteSource(val service: StylesApi) : UseCase() {

    suspend fun fetchStyles() = toResult(service.getStyles())

    suspend fun fetchStyle(id: String) = toResult(service.getStyle(id))
}
