/*
 * Suspending extension that returns whatever fetchOverview yields from the match data source.
 */
package quatevio

suspend fun MatchRemoteDataSource.getMatchesOverview(): Any? = fetchOverview()
