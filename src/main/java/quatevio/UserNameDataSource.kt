/*
 * A paging source for user tag search. Each page is fetched from the remote service with the fixed
 * query, tag ids and page number. Its userTags are then mapped one to one into UserName items.
 */
package quatevio

import com.orange.quatevio.data.paging.model.UserTagPagination
import com.orange.quatevio.util.span.UserName

class UserNameDataSource(
    private val viewModel: UserRepository,
    private val query: String,
    private val tags: List<Int>,
    coroutines: CoroutineDispatchers
) : BasePagingSource<UserTagPagination, UserName>(coroutines) {

    override suspend fun loadPage(page: Int) = viewModel.remoteDataSource.service.searchUserTags(query, tags, page)

    override suspend fun transform(item: UserTagPagination) = item.userTags.map {
        UserName(
            it.uuid,
            it.firstName,
            it.picture,
            it.businessSector
        )
    }

    /**
     * Identity is by uuid only, so a user whose name or picture changed still counts as the same
     * item.
     */
    override fun areItemsTheSame(i1: UserName, i2: UserName) = i1.uuid == i2.uuid
}
