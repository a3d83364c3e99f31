/*
 * Suspending callable that forwards to the data source's weekly fetch and returns its result.
 */
package quatevio

class GetWeeklyCoroutine(private val repository: GamificationRemoteDataSource) {
     suspend operator fun invoke() = repository.fetchWeekly()
}
