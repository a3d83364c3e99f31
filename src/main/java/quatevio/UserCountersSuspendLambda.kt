/*
 * A suspend lambda returning the counters fetched from the user remote data source.
 */
package quatevio

internal class UserCountersSuspendLambda(private val repository: UserRemoteDataSource) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = repository.getCounters()
}
