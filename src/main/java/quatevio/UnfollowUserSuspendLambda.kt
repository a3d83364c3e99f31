/*
 * Suspends while the remote data source unfollows the given user and returns its result.
 */
package quatevio

import java.util.UUID

class UnfollowUserSuspendLambda(private val dataSource: UserRemoteDataSource,private val userId: UUID) {
    suspend operator fun invoke() = dataSource.unfollowUser(userId)
}
