/*
 * Coordinates news and comment operations between a remote API client and a local store. Each
 * method runs the remote call first, mostly through safeApiCall with a failure message that names
 * the endpoint, and returns that result unchanged. The local store is only written after a
 * SuccessResult, so a failed network call leaves local data as it was. getFavoriteNews is the one
 * path that reads local data, and only when the remote error is a NoConnectivityException.
 */
package quatevio

import com.orange.quatevio.data.remote.factory.NoConnectivityException
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import java.util.UUID

class NewsRepository2(val localDataSource: NewsRepository3, val remoteDataSource: ApiClient,
                      val dispatcherProvider: CoroutineDispatchers) {

    /**
     * On every success the news is saved through saveFavoriteNews, whether or not it is flagged as
     * a favorite, unlike getFavoriteNews.
     */
    suspend fun fetchNews(uuid: UUID): DefaultsBase<News> {
        val newsResult = remoteDataSource.getNews(uuid)
        if (newsResult is SuccessResult) {
            localDataSource.saveFavoriteNews(newsResult.data)
        }
        return newsResult
    }

    /**
     * Local favorites are cleared only after the server confirms the DELETE; on error nothing
     * local changes and the error is returned.
     */
    suspend fun deleteFavorites(): DefaultsBase<Unit> {
        val target = "/news/favorites"
        val deleteFavorites = remoteDataSource.safeApiCall({ clearFavorites() }, "Unable to DELETE $target")
        if (deleteFavorites is SuccessResult) {
            localDataSource.deleteFavorites()
        }
        return deleteFavorites
    }

    suspend fun deleteNews(news: News): DefaultsBase<Unit> {
        val newsUUID = news.uuid
        val target = "/news/${newsUUID}"
        val deleteNews = remoteDataSource.safeApiCall({ deleteNews(newsUUID) }, "Unable to DELETE $target")
        if (deleteNews is SuccessResult) {
            localDataSource.deleteNews(newsUUID)
        }
        return deleteNews
    }

    /**
     * This call and the comment, post, update and report calls below have no local side effect;
     * they only wrap the remote call.
     */
    suspend fun deleteComment(newsId: UUID, commentId: UUID): DefaultsBase<Unit> {
        val target = "/news/$newsId/comments/$commentId"
        return remoteDataSource.safeApiCall({ deleteNewsComment(newsId, commentId) }, "Unable to DELETE $target")
    }

    suspend fun getComments(newsId: UUID, commentId: UUID, page: Int): DefaultsBase<NewsCommentPagination> {
        val getNewsComments = remoteDataSource.safeApiCall(
                { getCommentReplies(newsId, commentId, page, null) },
                "Unable to GET /news/$newsId/comments/$commentId/comments")
        return getNewsComments
    }

    suspend fun getFavoriteNews(uuid: UUID): DefaultsBase<News> {
        return when (val favoriteNews = remoteDataSource.getNewsById(uuid)) {

            is SuccessResult -> {
                // isFavorite is compared to true, so a null flag counts as not favorite and the
                // news is not cached.
                if (favoriteNews.data.isFavorite == true) {
                    localDataSource.saveFavoriteNews(favoriteNews.data)
                }
                favoriteNews
            }

            is ApiErrorResult -> {
                // Offline: fall back to the locally stored favorite, if any
                if (favoriteNews.error is NoConnectivityException) {
                    // If the local lookup throws IllegalArgumentException, the original
                    // connectivity error is returned instead of a success.
                    try {
                        SuccessResult(localDataSource.getDetailedNews(uuid))
                    } catch (e: IllegalArgumentException) {
                        favoriteNews
                    }
                } else {
                    favoriteNews
                }
            }
        }
    }

    suspend fun postCommentReply(newsId: UUID, commentId: UUID,
                                 comment: PostComment, notify: Boolean): DefaultsBase<Comment> {

        val target = "/news/$newsId/comments/$commentId/comments with comment=$comment"
        return remoteDataSource.safeApiCall(
                { replyToComment(newsId, commentId, comment, notify) },
                "Unable to POST $target")
    }

    suspend fun postNews(news: PostNews, notify: Boolean): DefaultsBase<News> {
        // The failure message embeds the PostNews through its string template, so it shows
        // whatever its toString produces.
        return remoteDataSource.safeApiCall({ createNews(news, notify) }, "Unable to POST /news?q=$news")
    }

    suspend fun postComment(newsId: UUID, comment: PostComment, notify: Boolean): DefaultsBase<Comment> {
        val target = "/news/$newsId/comments and comment = $comment"
        return remoteDataSource.safeApiCall({ createNewsComment(newsId, comment, notify) }, "Unable to POST $target")
    }

    suspend fun updateNews(newsId: UUID, news: PostNews, notify: Boolean): DefaultsBase<News> {
        val target = "/news/$newsId"
        return remoteDataSource.safeApiCall({ updateNews(newsId, news, notify) }, "Unable to PUT $target")
    }

    suspend fun reportComment(newsId: UUID, report: Reporting): DefaultsBase<Unit> {
        val target = "/news/$newsId/comment/report with and report=$report"
        return remoteDataSource.safeApiCall({ reportNewsComment(newsId, report) }, "Unable to POST $target")
    }

    /**
     * Works like fetchNews but uses getNewsById and saveNews, so the refreshed copy is stored
     * without going through saveFavoriteNews.
     */
    suspend fun refreshNews(uuid: UUID): DefaultsBase<News> {

        val refreshedNews = remoteDataSource.getNewsById(uuid)

        if (refreshedNews is SuccessResult) {
            localDataSource.saveNews(refreshedNews.data)
        }
        return refreshedNews
    }


}
