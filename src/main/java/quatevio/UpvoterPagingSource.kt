/*
 * Pages a news item's upvoters from the remote service. Each page comes from the service at the
 * given offset. All its upvoters are kept, and users count as the same item when their uuids
 * match.
 */
package quatevio

import com.orange.quatevio.data.paging.model.UpvoterPagination
import com.orange.quatevio.domain.User
import java.util.UUID

class UpvoterPagingSource(
    val repository: NewsRepository2,
    val upvoterUuid: UUID,
    dispatchers: CoroutineDispatchers
) : PagingSource<User, UpvoterPagination>(dispatchers) {

    override suspend fun fetchPage(offset: Int) =
        repository.remoteDataSource.service.getUpvoters(upvoterUuid, offset, null)

    override suspend fun filterFavorites(pagination: UpvoterPagination): List<User> =
        pagination.upVoters

    /**
     * Items match by uuid.
     */
    override fun areItemsTheSame(item1: User, item2: User): Boolean =
        item1.uuid == item2.uuid

}
