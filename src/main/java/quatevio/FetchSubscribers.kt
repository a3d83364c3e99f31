package quatevio

import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.data.paging.model.FollowersPagination
import com.orange.quatevio.domain.User
import java.util.UUID

/** Pages the users who follow [uuid]. */
class FetchSubscribers(private val repository: UserRepository, private val uuid: UUID, private val dispatchers: CoroutineDispatchers) {

    fun execute(): Listing<User> = followListing(object : BasePagingSource<FollowersPagination, User>(dispatchers) {
        override suspend fun loadPage(page: Int) = repository.remoteDataSource.service.getFollowers(uuid, page)
        override suspend fun transform(item: FollowersPagination) = item.followers
        override fun areItemsTheSame(i1: User, i2: User) = i1.uuid == i2.uuid
    })
}

/**
 * A changed user (followed or unfollowed from the list or its detail screen) reloads the list. The load's state is told
 * again when its pages come: the screen's empty state waits for them.
 */
fun followListing(source: PagingSource<User, *>): Listing<User> {
    val pages = LivePagedListBuilder(source, PagedList.Config.Builder().setPageSize(20).build()).build()
    val refresh = MediatorLiveData<DisplayState>().apply {
        listOf(source.networkState, pages).forEach { addSource(it) { source.networkState.value?.let { state -> value = state } } }
    }
    return Listing(
        pages,
        source.totalCount,
        source.networkState,
        refresh,
        { source.dataSourceLive.value?.invalidate() },
        { source.dataSourceLive.value?.invalidate() },
        { _, _ -> source.dataSourceLive.value?.invalidate() },
    )
}
