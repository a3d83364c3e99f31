package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.data.paging.model.UserTagPagination
import com.orange.quatevio.domain.User

// The users a news can be shared with (UserProfileViewModel): the ones found by the submitted
// search, or, with no search, the users offered first

/** The users matching [query], page by page. */
class UserSearchDataSource(
    private val repository: UserRepository,
    private val query: String
) : BasePagingSource<UserTagPagination, User>(repository.dispatcherProvider) {

    override suspend fun loadPage(page: Int) = repository.remoteDataSource.service.searchUserTags(query, emptyList(), page)

    override suspend fun transform(item: UserTagPagination) = item.userTags

    override fun areItemsTheSame(i1: User, i2: User) = i1.uuid == i2.uuid
}

/** A submitted search looks up its text; otherwise the key is empty. */
class UserKeySwitchMap(private val viewModel: UserProfileViewModel) : (Boolean) -> LiveData<String> {
    override fun invoke(searching: Boolean): LiveData<String> = if (searching) viewModel.text else MutableLiveData("")
}

class UserMap(private val viewModel: UserProfileViewModel) : (String) -> Listing<User> {
    override fun invoke(key: String): Listing<User> {
        val source = UserSearchDataSource(viewModel.repository, key)
        return Listing(
            LivePagedListBuilder(source, PagedList.Config.Builder().setPageSize(20).build()).build(),
            source.totalCount,
            source.networkState,
            source.networkState,
            { source.dataSourceLive.value?.invalidate() },
            { source.dataSourceLive.value?.invalidate() },
            { _, _ -> },
        )
    }
}

class UserPageSwitchMap : (Listing<User>) -> LiveData<PagedList<User>> {
    override fun invoke(listing: Listing<User>) = listing.pagedList
}

class UserStatusSwitchMap : (Listing<User>) -> LiveData<DisplayState> {
    override fun invoke(listing: Listing<User>) = listing.pagingState
}

class UserCountSwitchMap : (Listing<User>) -> LiveData<Int> {
    override fun invoke(listing: Listing<User>) = listing.totalCount
}

/**
 * Whether the recent users are shown (no search text), and whether the finished load found
 * nobody; nothing until the count is known.
 */
object FlagsCombiner : (Int?, String?, DisplayState?) -> Pair<Boolean, Boolean>? {
    override fun invoke(count: Int?, text: String?, state: DisplayState?): Pair<Boolean, Boolean>? =
        count?.let { text.isNullOrBlank() to (it == 0 && state?.status != DisplayStatus.LOADING) }
}
