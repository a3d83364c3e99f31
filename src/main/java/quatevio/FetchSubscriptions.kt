/*
 * Pages the users a given account follows through followListing, as FetchSubscribers does for
 * followers, but calling getFollowing.
 */
package quatevio

import com.orange.quatevio.data.paging.model.FollowingPagination
import com.orange.quatevio.domain.User
import java.util.UUID

/** Pages the users whom [uuid] follows. */
class FetchSubscriptions(private val repository: UserRepository, private val uuid: UUID, private val dispatchers: CoroutineDispatchers) {

    fun execute(): Listing<User> = followListing(object : BasePagingSource<FollowingPagination, User>(dispatchers) {
        override suspend fun loadPage(page: Int) = repository.remoteDataSource.service.getFollowing(uuid, page)
        override suspend fun transform(item: FollowingPagination) = item.following
        // Matching on uuid keeps a user in the same row when only its follow state changes.
        override fun areItemsTheSame(i1: User, i2: User) = i1.uuid == i2.uuid
    })
}
