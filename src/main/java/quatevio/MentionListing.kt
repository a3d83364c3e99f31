/*
 * Turns a mention query into paged user suggestions. The query and the ids already mentioned form
 * a search, and the search becomes a paged listing from a user name source. Selectors and mappers
 * then pull out the pages, the paging state, the count and the flags that decide the empty view.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.util.span.UserName
import java.util.UUID

/** No search runs until there is a query. */
object MentionQueryCombiner : (String?, Set<UUID>?) -> Pair<String, Set<UUID>>? {
    /**
     * A null query gives null, so no search starts. A null mentioned set counts as empty: for
     * example, ("ann", null) gives ("ann", {}).
     */
    override fun invoke(query: String?, mentioned: Set<UUID>?): Pair<String, Set<UUID>>? =
        query?.let { it to (mentioned ?: emptySet()) }
}

/** Pages the users matching the query, leaving out those already mentioned. */
class MentionListingFactory(val viewModel: WritingViewModel2) : (Pair<String, Set<UUID>>) -> Listing<UserName> {
    override fun invoke(search: Pair<String, Set<UUID>>): Listing<UserName> {
        val source = UserNameDataSource(viewModel.userRepository, search.first, emptyList(), viewModel.userRepository.dispatcherProvider)
            .apply { leftOut = { it.uuid in search.second } }
        val pagedList = LivePagedListBuilder(source, PagedList.Config.Builder().setPageSize(20).build()).build()
        // The same network state is passed twice. The first two actions only invalidate the
        // current data source, if there is one, and the last action does nothing.
        return Listing(
            pagedList,
            source.totalCount,
            source.networkState,
            source.networkState,
            { source.dataSourceLive.value?.invalidate() },
            { source.dataSourceLive.value?.invalidate() },
            { _, _ -> },
        )
    }
}

class MentionPagedListSelector : (Listing<UserName>) -> LiveData<PagedList<UserName>> {
    override fun invoke(listing: Listing<UserName>) = listing.pagedList
}

class MentionNetworkStateSelector : (Listing<UserName>) -> LiveData<DisplayState> {
    override fun invoke(listing: Listing<UserName>) = listing.pagingState
}

class MentionResultSelector : (Listing<UserName>) -> LiveData<Int> {
    override fun invoke(listing: Listing<UserName>) = listing.totalCount
}

class HasMentionsMapper : (Int) -> Boolean {
    override fun invoke(count: Int) = count > 0
}

class QueryPresenceMapper : (String) -> Boolean {
    override fun invoke(query: String) = query.isNotEmpty()
}

/** The empty view shows only for a query that found nobody. */
object EmptyMentionsCombiner : (Boolean?, Boolean?) -> Boolean {
    /**
     * Null counts as false on both sides. For example, (true, null) shows the empty view, while
     * (null, false) and (true, true) do not.
     */
    override fun invoke(hasQuery: Boolean?, hasResults: Boolean?) = hasQuery == true && hasResults != true
}
