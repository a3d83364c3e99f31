/*
 * Captures the filter lists for a pins request and forwards them unchanged to repository.getPins
 * when invoked; any of the lists may be null.
 */
package quatevio

internal class GetPinsSuspendLambda(
        private val repository: MatchRemoteDataSource,
        private val pins: List<*>?,
        private val matches: List<*>?,
        private val users: List<*>?,
        private val photos: List<*>?,
        private val categories: List<*>?,
        private val locations: List<*>?
) {
    suspend operator fun invoke() = repository.getPins(pins, matches, users, photos, categories, locations)
}
