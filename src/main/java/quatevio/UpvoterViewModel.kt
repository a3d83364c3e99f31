/*
 * Pages the users who upvoted a news item. loadUpvoters puts a new paging source into source, and
 * both upvoters and networkState switch to that source, so neither emits anything before the first
 * call.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.domain.User
import java.util.UUID
import kotlinx.coroutines.asExecutor

/** Who liked a news item, the latest first. */
class UpvoterViewModel(val repository: NewsRepository2, connectivityLiveData: ConnectivityLiveData) : JobViewModel(connectivityLiveData) {

    private val dispatchers = CoroutineDispatchers()
    private val source = MutableLiveData<UpvoterPagingSource>()
    /**
     * Pages of 20 are fetched on the io dispatcher's executor. Each new source replaces the
     * previous paged list, even when the same UUID is loaded again.
     */
    val upvoters: LiveData<PagedList<User>> = source.switchMap { pagingSource ->
        LivePagedListBuilder(pagingSource, 20).setFetchExecutor(dispatchers.io.asExecutor()).build()
    }
    val networkState: LiveData<DisplayState> = source.switchMap { it.networkState }

    fun loadUpvoters(newsUuid: UUID) {
        source.value = UpvoterPagingSource(repository, newsUuid, dispatchers)
    }
}
