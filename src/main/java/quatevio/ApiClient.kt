/*
 * Wraps each NewsService request for news, comments, replies, favorites, likes, polls, reports and
 * notifications, and turns its response into a DefaultsBase result of success or API error. Simple
 * methods pass the response to toResult or toUnitResult from UseCase. Composite methods run a
 * write through safeApiCall and then fetch the changed item, so the caller gets the state after
 * the change. Replies and reply pages are given their parent comment's UUID before they are
 * returned.
 */
package quatevio

import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import java.io.IOException
import java.util.UUID

/**
 * Retrieves the data from the api service ( [NewsService] ) and returns a domain model ( [News] )
 * @property service [NewsService]
 */
class ApiClient(val service: NewsService) : UseCase() {

    /**
     * Uses toUnitResult, which drops the body, like the other calls whose caller only needs to
     * know the outcome.
     */
    suspend fun refreshNews() = toUnitResult(service.refreshNews())

    suspend fun likeNews(uuid: UUID) = toResult(service.likeNews(uuid))

    suspend fun likeNewsComment(uuidNews: UUID, uuidComment: UUID) =
        toResult(service.likeNewsComment(uuidNews, uuidComment))

    suspend fun likeReply(uuidNews: UUID, uuidComment: UUID, uuidReply: UUID) =
        toResult(service.likeReply(uuidNews, uuidComment, uuidReply))

    suspend fun recordNewsView(uuid: UUID) = toUnitResult(service.recordNewsView(uuid))

    /**
     * Returns the created reply with parentUUID set to the comment it answers. Any exception
     * thrown by the service call is not caught here and goes to the caller.
     */
    suspend fun replyToComment(uuidNews: UUID, uuidComment: UUID, postComment: PostComment,
        inclAuth: Boolean): DefaultsBase<Comment> {
        val response = service.replyToComment(uuidNews, uuidComment, inclAuth, postComment)

        val comment = response.body()
        // A success status with an empty body also fails. For example, a 204 with no body becomes
        // ApiErrorResult(204, IOException(message)).
        if (response.isSuccessful() && comment != null) {
            // Tags the reply with its parent so callers can place it under the right comment.
            comment.parentUUID = uuidComment
            return SuccessResult(comment)
        }
        return ApiErrorResult(response.code(), IOException(response.message()))
    }

    suspend fun createNews(postNews: PostNews, inclAuth: Boolean) =
        toResult(service.createNews(inclAuth, postNews))

    suspend fun createNewsComment(uuid: UUID, postComment: PostComment, inclAuth: Boolean) =
        toResult(service.createNewsComment(uuid, inclAuth, postComment))

    suspend fun updateNews(uuid: UUID, postNews: PostNews, inclAuth: Boolean) =
        toResult(service.updateNews(uuid, inclAuth, postNews))

    suspend fun updateNewsComment(
        uuidNews: UUID, uuidComment: UUID, postComment: PostComment, inclAuth: Boolean
    ) = toResult(service.updateNewsComment(uuidNews, uuidComment, inclAuth, postComment))

    /**
     * The news UUID is sent as its string form inside a Reporting. reportNewsComment instead takes
     * a Reporting the caller has built.
     */
    suspend fun reportNews(uuid: UUID) = toResult(service.reportNews(Reporting(uuid.toString())))

    suspend fun reportNewsComment(uuidNews: UUID, reporting: Reporting) =
        toResult(service.reportNewsComment(uuidNews, reporting))

    suspend fun addNewsNotification(uuid: UUID) = toUnitResult(service.addNewsNotification(uuid))

    /**
     * Same endpoint as removeFavorite, but it returns only the outcome and does not fetch the news
     * again.
     */
    suspend fun removeFavoriteOnly(uuid: UUID) = toUnitResult(service.removeFavorite(uuid))

    suspend fun removeNewsNotification(uuid: UUID) = toUnitResult(service.removeNewsNotification(uuid))

    suspend fun votePollAnswer(uuidNews: UUID, index: Int) =
        toResult(service.votePollAnswer(uuidNews, index))

    /**
     * Two requests run in order: the removal, then a GET of the same news. The GET's result,
     * success or error, is what gets returned, even when the removal already took effect.
     */
    suspend fun removeFavorite(uuid: UUID): DefaultsBase<News> {
        val result = safeApiCall({ service.removeFavorite(uuid) }, "Unable to PUT /news/favorites/$uuid/remove")

        return if (result is ApiErrorResult) {
            // A new ApiErrorResult is built from the same code and error so that it fits the
            // DefaultsBase<News> return type.
            ApiErrorResult(result.code, result.error)
        } else {
            getNewsById(uuid)
        }
    }

    suspend fun addFavorite(uuid: UUID): DefaultsBase<News> {
        val result = safeApiCall({ service.addFavorite(uuid) }, "Unable to PUT /news/favorites/$uuid/add")

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            getNewsById(uuid)
        }
    }

    /**
     * Counterpart of addFavorite that skips the follow-up GET.
     */
    suspend fun addFavoriteOnly(uuid: UUID) =
        toUnitResult(service.addFavorite(uuid))

    /**
     * viewHolderPosition is not used in any request. It is paired unchanged with the fetched news,
     * so dislikeNews(id, 3) yields SuccessResult(Pair(3, news)) and the caller can update that
     * row.
     */
    suspend fun dislikeNews(uuid: UUID, viewHolderPosition: Int): DefaultsBase<Pair<Int, News>> {
        val result = safeApiCall({ service.dislikeNews(uuid) }, "Unable to PUT /news/$uuid/dislike")

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            // The when maps each outcome of the fetch into the paired result type, and passes a
            // fetch error on with its code and error.
            when (val newsResult = getNewsById(uuid)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, newsResult.data))
                is ApiErrorResult -> ApiErrorResult(newsResult.code, newsResult.error)
            }
        }
    }

    /**
     * Same two-step pattern as dislikeNews, for a comment, followed by a GET of that comment under
     * the given news.
     */
    suspend fun dislikeNewsComment(
        uuid: UUID, uuidComment: UUID, viewHolderPosition: Int
    ): DefaultsBase<Pair<Int, Comment>> {
        val result = safeApiCall(
            { service.dislikeNewsComment(uuid, uuidComment) },
            "Unable to PUT /news/$uuid/comments/$uuidComment/dislike"
        )

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            when (val commentResult = getNewsCommentById(uuid, uuidComment)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, commentResult.data))
                is ApiErrorResult -> ApiErrorResult(commentResult.code, commentResult.error)
            }
        }
    }

    /**
     * Reply variant: the dislike and the re-fetch both address the reply through its news and
     * parent comment.
     */
    suspend fun dislikeReply(
        uuidNews: UUID, uuid: UUID, uuidReply: UUID, viewHolderPosition: Int
    ): DefaultsBase<Pair<Int, Comment>> {
        val result = safeApiCall(
            { service.dislikeReply(uuidNews, uuid, uuidReply) },
            "Unable to PUT /news/$uuidNews/comments/$uuid/comments/$uuidReply/dislike"
        )

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            when (val replyResult = getReplyById(uuidNews, uuid, uuidReply)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, replyResult.data))
                is ApiErrorResult -> ApiErrorResult(replyResult.code, replyResult.error)
            }
        }
    }

    /**
     * The Only variants send just the write and return its response through toResult, with no
     * re-fetch and no position.
     */
    suspend fun dislikeNewsOnly(uuid: UUID) =
        toResult(service.dislikeNews(uuid))

    suspend fun dislikeNewsCommentOnly(uuidNews: UUID, uuidComment: UUID) =
        toResult(service.dislikeNewsComment(uuidNews, uuidComment))

    suspend fun dislikeReplyOnly(uuidNews: UUID, uuidComment: UUID, uuidReply: UUID) =
        toResult(service.dislikeReply(uuidNews, uuidComment, uuidReply))

    /**
     * Runs through safeApiCall with a message naming the request, unlike getReply, which reads the
     * Response directly.
     */
    suspend fun getReplyById(uuidNews: UUID, uuidComment: UUID, uuidReply: UUID) =
        safeApiCall({ service.getReply(uuidNews, uuidComment, uuidReply) },
            "Unable to GET /news/$uuidNews/comments/$uuidComment/comments/$uuidReply")

    /**
     * Used by the composite methods after their write. getNews calls the same endpoint but goes
     * through toResult.
     */
    suspend fun getNewsById(uuid: UUID) =
        safeApiCall({ service.getNews(uuid) }, "Unable to GET /news/$uuid")

    suspend fun getNewsCommentById(uuidNews: UUID, uuid: UUID) =
        safeApiCall({ service.getNewsComment(uuidNews, uuid) },
            "Unable to GET /news/$uuidNews/comments/$uuid")

    /**
     * Overload of likeNews(uuid). This one re-fetches the news and pairs it with the list
     * position.
     */
    suspend fun likeNews(uuid: UUID, viewHolderPosition: Int): DefaultsBase<Pair<Int, News>> {
        val result = safeApiCall({ service.likeNews(uuid) }, "Unable to PUT /news/$uuid/like")

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            when (val newsResult = getNewsById(uuid)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, newsResult.data))
                is ApiErrorResult -> ApiErrorResult(newsResult.code, newsResult.error)
            }
        }
    }

    suspend fun likeNewsComment(
        uuid: UUID, uuidComment: UUID, viewHolderPosition: Int
    ): DefaultsBase<Pair<Int, Comment>> {
        val result = safeApiCall(
            { service.likeNewsComment(uuid, uuidComment) },
            "Unable to PUT /news/$uuid/comments/$uuidComment/like"
        )

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            when (val commentResult = getNewsCommentById(uuid, uuidComment)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, commentResult.data))
                is ApiErrorResult -> ApiErrorResult(commentResult.code, commentResult.error)
            }
        }
    }

    suspend fun likeReply(
        uuidNews: UUID, uuid: UUID, uuidReply: UUID, viewHolderPosition: Int
    ): DefaultsBase<Pair<Int, Comment>> {
        val result = safeApiCall(
            { service.likeReply(uuidNews, uuid, uuidReply) },
            "Unable to PUT /news/$uuidNews/comments/$uuid/comments/$uuidReply/like"
        )

        return if (result is ApiErrorResult) {
            ApiErrorResult(result.code, result.error)
        } else {
            when (val replyResult = getReplyById(uuidNews, uuid, uuidReply)) {
                is SuccessResult -> SuccessResult(Pair(viewHolderPosition, replyResult.data))
                is ApiErrorResult -> ApiErrorResult(replyResult.code, replyResult.error)
            }
        }
    }

    suspend fun deleteNews(uuid: UUID) = toUnitResult(service.deleteNews(uuid))

    suspend fun deleteNewsComment(uuidNews: UUID, uuid: UUID) =
        toUnitResult(service.deleteNewsComment(uuidNews, uuid))

    suspend fun clearFavorites() = toUnitResult(service.clearFavorites())

    /**
     * Fetches one reply and sets its parentUUID to the second argument, the parent comment's UUID,
     * before returning it.
     */
    suspend fun getReply(
        uuidNews: UUID, uuid: UUID, newsCommentUuid: UUID
    ): DefaultsBase<Comment> {
        val response = service.getReply(uuidNews, uuid, newsCommentUuid)
        val data = response.body()

        if (response.isSuccessful() && data != null) {
            // The third argument is the reply's own UUID, and it is not used as the parent.
            data.parentUUID = uuid
            return SuccessResult(data)
        }
        return ApiErrorResult(response.code(), IOException(response.message()))
    }

    /**
     * Fetches one page of replies. page and limit are passed straight through, and a null limit is
     * sent as given.
     */
    suspend fun getCommentReplies(
        uuidNews: UUID, uuidComment: UUID, page: Int, limit: Int?
    ): DefaultsBase<NewsCommentPagination> {
        val response = service.getCommentReplies(uuidNews, uuidComment, page, limit)
        val data = response.body()

        if (response.isSuccessful() && data != null) {
            // Every reply on the page gets the parent comment's UUID. An empty page skips the loop
            // and still returns SuccessResult.
            data.comments.forEach {
                it.parentUUID = uuidComment
            }
            return SuccessResult(data)
        }
        return ApiErrorResult(response.code(), IOException(response.message()))
    }

    /**
     * Both the news endpoints and the category endpoint go straight through toResult, with no
     * post-processing.
     */
    suspend fun getNews(uuid: UUID) = toResult(service.getNews(uuid))

    suspend fun getNewsCategories() = toResult(service.getNewsCategories())

    suspend fun getNewsCommentOnly(uuidNews: UUID, uuidComment: UUID) =
        toResult(service.getNewsComment(uuidNews, uuidComment))

    /**
     * Top-level comments are returned as the service gives them, and no parentUUID is set.
     */
    suspend fun getNewsComments(
        uuidNews: UUID, page: Int, limit: Int?
    ) = toResult(service.getNewsComments(uuidNews, page, limit))
}
