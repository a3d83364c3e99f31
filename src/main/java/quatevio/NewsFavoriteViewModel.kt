package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.domain.News
import kotlinx.coroutines.asExecutor

/** The user's favourite news (read offline from the local copies), and clearing them all. */
class NewsFavoriteViewModel(
    val newsRepository: NewsRepository2,
    val dispatcher: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val events = MutableLiveData<Resource<Unit>>()

    private val source = MutableLiveData<NewsPageFetcher>()
    val news: LiveData<PagedList<News>> = source.switchMap { pagingSource ->
        LivePagedListBuilder(pagingSource, 20).setFetchExecutor(dispatcher.io.asExecutor()).build()
    }
    val listState: LiveData<DisplayState> = source.switchMap { it.networkState }

    fun loadFavorites() {
        source.value = NewsPageFetcher(newsRepository, dispatcher)
    }

    /** Local copies go only once the server has cleared them. */
    fun deleteFavorites() {
        jobs["DELETE_FAVORITES_NEWS_JOB"] = launchResource(dispatcher, events, { newsRepository.deleteFavorites() })
    }
}
