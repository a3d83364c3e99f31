package quatevio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orange.quatevio.data.remote.model.NewsPagination
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.SortBy
import com.orange.quatevio.domain.User
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.asExecutor

/**
 * A news list (the feed, one author's posts) and what is done to one news item: like, favourite,
 * poll vote, notifications, delete and report. Each action answers with the item as the server
 * now has it, paired with its list position (-1 outside a list).
 */
class NewsViewModel2(
    val context: Context,
    val newsRepository: NewsRepository2,
    val moshi: Moshi,
    val userRepository: UserRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val networkState: LiveData<NetworkState> = connectivityLiveData
    val currentUser = MutableLiveData<Resource<User>>()
    val voteResult = MutableLiveData<Resource<Pair<Int, News>>>()
    val actionResult = MutableLiveData<Resource<Pair<Int, News>>>()
    val pollVoteResult = MutableLiveData<Resource<News>>()
    val subscribeResult = MutableLiveData<Resource<Unit>>()
    val unsubscribeResult = MutableLiveData<Resource<Unit>>()
    val menuActionResult = MutableLiveData<Resource<Unit>>()

    /** Deleted on their own screen from the favourites: out of that list before the feed deletes them on the server. */
    private val deletedNews = mutableSetOf<UUID>()

    /** The feed's pages, or another list's (the favourites) when a screen sets its own. */
    val newsSource = MutableLiveData<PagingSource<News, NewsPagination>>()
    val news: LiveData<PagedList<News>> = newsSource.switchMap { pagingSource ->
        pagingSource.leftOut = { it.uuid in deletedNews }
        LivePagedListBuilder(pagingSource, 20).setFetchExecutor(dispatcherProvider.io.asExecutor()).build()
    }
    val listState: LiveData<DisplayState> = newsSource.switchMap { it.networkState }

    /** [userId] is an author's uuid, or "me". */
    fun loadNews(sortBy: SortBy? = null, categoryId: Int? = null, userId: Any? = null) {
        newsSource.value = FavoriteNewsPagingSource(newsRepository, sortBy, categoryId, userId, dispatcherProvider)
    }

    /** The list is asked again, without the news that left it. */
    fun removeUnfavoritedNews(news: News) = reload()

    fun removeDeletedNews(news: News) {
        deletedNews += news.uuid
        reload()
    }

    fun clearFavorites() = reload()

    private fun reload() {
        newsSource.value?.dataSourceLive?.value?.invalidate()
    }

    fun loadCurrentUser() {
        launchResource(dispatcherProvider, currentUser, { userRepository.getCurrentUser() })
    }

    fun upvote(uuid: UUID, position: Int) {
        launchResource(dispatcherProvider, voteResult, { newsRepository.remoteDataSource.likeNews(uuid, position) })
    }

    fun unvote(uuid: UUID, position: Int) {
        launchResource(dispatcherProvider, voteResult, { newsRepository.remoteDataSource.dislikeNews(uuid, position) })
    }

    fun addFavorite(uuid: UUID, position: Int) = favorite(position) { newsRepository.remoteDataSource.addFavorite(uuid) }

    fun removeFavorite(uuid: UUID, position: Int) = favorite(position) { newsRepository.remoteDataSource.removeFavorite(uuid) }

    private fun favorite(position: Int, request: suspend () -> DefaultsBase<News>) {
        launchResource(dispatcherProvider, actionResult, {
            when (val result = request()) {
                is SuccessResult -> {
                    // The local copy follows, so the favourites stay readable offline
                    if (result.data.isFavorite == true) newsRepository.localDataSource.saveFavoriteNews(result.data)
                    else newsRepository.localDataSource.saveNews(result.data)
                    SuccessResult(position to result.data)
                }
                is ApiErrorResult -> result
            }
        })
    }

    /** An expired poll answers 410. */
    fun pollVote(uuid: UUID, answerIndex: Int) {
        launchResource(dispatcherProvider, pollVoteResult, {
            newsRepository.remoteDataSource.safeApiCall({ votePollAnswer(uuid, answerIndex) },
                "Unable to PUT /news/$uuid/poll_answer/$answerIndex/vote")
        })
    }

    fun subscribe(uuid: UUID) {
        launchResource(dispatcherProvider, subscribeResult, {
            newsRepository.remoteDataSource.safeApiCall({ addNewsNotification(uuid) }, "Unable to PUT /news/notifications/$uuid/add")
        })
    }

    fun unsubscribe(uuid: UUID) {
        launchResource(dispatcherProvider, unsubscribeResult, {
            newsRepository.remoteDataSource.safeApiCall({ removeNewsNotification(uuid) }, "Unable to PUT /news/notifications/$uuid/remove")
        })
    }

    fun deleteNews(news: News) {
        launchResource(dispatcherProvider, menuActionResult, { newsRepository.deleteNews(news) })
    }

    fun reportNews(uuid: UUID) {
        launchResource(dispatcherProvider, menuActionResult, {
            newsRepository.remoteDataSource.safeApiCall({ reportNews(uuid) }, "Unable to POST /news/report for $uuid")
        })
    }
}
