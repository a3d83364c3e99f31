/*
 * Only holds the gamification remote data source; it declares no methods of its own.
 */
package quatevio

class GamificationRepository(val client: GamificationRemoteDataSource)
