/*
 * Declares the Retrofit endpoints for news. They cover paging posts, fetching, creating, editing
 * and deleting posts, comments and replies, likes and dislikes, reports, views, favorites,
 * notification subscriptions, categories, poll votes and a refresh. Posts sit under
 * api/news/{uuid} and comments under its comments/{uuid}. Replies go one level deeper, so they
 * need the news UUID, the parent comment UUID and their own. List endpoints page by offset.
 */
package quatevio

import com.orange.quatevio.data.paging.model.UpvoterPagination
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.data.remote.model.NewsPagination
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call suspends and returns the quatevio.Response wrapper. Paths have no leading slash, so
 * Retrofit resolves them against the base URL's path.
 */
interface NewsService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sort gives the server's
     * default order, and categoryId and author_id act as optional filters.
     */
    @GET("api/news")
    suspend fun getNewsPage(
        @Query("offset") offset: Int,
        @Query("sort") sort: String?,
        @Query("categoryId") categoryId: Int?,
        @Query("author_id") authorId: Any?
    ): quatevio.Response<NewsPagination>
    /**
     * Retrofit fills {uuid} with the UUID's standard hyphenated toString form.
     */
    @GET("api/news/{uuid}")
    suspend fun getNews(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<News>
    /**
     * force is sent as force=true or force=false in the query, and the PostNews body goes through
     * the configured converter.
     */
    @PUT("api/news/{uuid}")
    suspend fun updateNews(
        @Path("uuid") uuid: UUID,
        @Query("force") force: Boolean,
        @Body postNews: PostNews
    ): quatevio.Response<News>
    /**
     * Declared with a Unit payload, so callers get no post data back.
     */
    @DELETE("api/news/{uuid}")
    suspend fun deleteNews(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    /**
     * A null limit is left out of the query, which leaves the page size to the server.
     */
    @GET("api/news/{uuid}/upvoters")
    suspend fun getUpvoters(
        @Path("uuid") uuid: UUID,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): quatevio.Response<UpvoterPagination>
    /**
     * Top-level comments of a post, paged the same way as upvoters.
     */
    @GET("api/news/{uuid}/comments")
    suspend fun getNewsComments(
        @Path("uuid") uuid: UUID,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): quatevio.Response<NewsCommentPagination>
    /**
     * Creates a comment on the post; force goes in the query, as in updateNews.
     */
    @POST("api/news/{uuid}/comments")
    suspend fun createNewsComment(
        @Path("uuid") uuid: UUID,
        @Query("force") force: Boolean,
        @Body postComment: PostComment
    ): quatevio.Response<Comment>
    /**
     * Takes the post's UUID first, then the comment's.
     */
    @GET("api/news/{news_uuid}/comments/{uuid}")
    suspend fun getNewsComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Comment>
    @PUT("api/news/{news_uuid}/comments/{uuid}")
    suspend fun updateNewsComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID,
        @Query("force") force: Boolean,
        @Body postComment: PostComment
    ): quatevio.Response<Comment>
    @DELETE("api/news/{news_uuid}/comments/{uuid}")
    suspend fun deleteNewsComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    /**
     * Replies to one comment, paged by offset with an optional limit.
     */
    @GET("api/news/{news_uuid}/comments/{uuid}/comments")
    suspend fun getCommentReplies(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): quatevio.Response<NewsCommentPagination>
    /**
     * Adds a reply under the comment named by uuid, inside the post named by newsUuid.
     */
    @POST("api/news/{news_uuid}/comments/{uuid}/comments")
    suspend fun replyToComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID,
        @Query("force") force: Boolean,
        @Body postComment: PostComment
    ): quatevio.Response<Comment>
    /**
     * A single reply is addressed by post, parent comment and reply UUIDs, in that order.
     */
    @GET("api/news/{news_uuid}/comments/{parent_uuid}/comments/{uuid}")
    suspend fun getReply(
        @Path("news_uuid") newsUuid: UUID,
        @Path("parent_uuid") parentUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Comment>
    /**
     * Like and dislike calls are bodiless PUTs, and their three paths mirror the post, comment and
     * reply levels.
     */
    @PUT("api/news/{uuid}/like")
    suspend fun likeNews(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/{news_uuid}/comments/{uuid}/like")
    suspend fun likeNewsComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/{news_uuid}/comments/{parent_uuid}/comments/{uuid}/like")
    suspend fun likeReply(
        @Path("news_uuid") newsUuid: UUID,
        @Path("parent_uuid") parentUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/{uuid}/dislike")
    suspend fun dislikeNews(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/{news_uuid}/comments/{uuid}/dislike")
    suspend fun dislikeNewsComment(
        @Path("news_uuid") newsUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/{news_uuid}/comments/{parent_uuid}/comments/{uuid}/dislike")
    suspend fun dislikeReply(
        @Path("news_uuid") newsUuid: UUID,
        @Path("parent_uuid") parentUuid: UUID,
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    /**
     * The reported post is named only in the Reporting body, not in the path.
     */
    @POST("api/news/report")
    suspend fun reportNews(
        @Body reporting: Reporting
    ): quatevio.Response<Unit>
    /**
     * Uses the singular segment comment/report under the post UUID; the Reporting body carries the
     * rest.
     */
    @POST("api/news/{uuid}/comment/report")
    suspend fun reportNewsComment(
        @Path("uuid") uuid: UUID,
        @Body reporting: Reporting
    ): quatevio.Response<Unit>
    /**
     * Bodiless PUT against the post's view path, declared with a Unit payload.
     */
    @PUT("api/news/{uuid}/view")
    suspend fun recordNewsView(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    /**
     * Favorites and notification subscriptions each switch on and off through separate add and
     * remove PUT paths.
     */
    @PUT("api/news/favorites/{uuid}/add")
    suspend fun addFavorite(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/favorites/{uuid}/remove")
    suspend fun removeFavorite(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/notifications/{uuid}/add")
    suspend fun addNewsNotification(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    @PUT("api/news/notifications/{uuid}/remove")
    suspend fun removeNewsNotification(
        @Path("uuid") uuid: UUID
    ): quatevio.Response<Unit>
    /**
     * Favorites are paged by offset only, with no limit parameter.
     */
    @GET("api/news/favorites")
    suspend fun getFavoriteNews(
        @Query("offset") offset: Int
    ): quatevio.Response<NewsPagination>
    /**
     * DELETE on the favorites collection path, with no body and a Unit payload.
     */
    @DELETE("api/news/favorites")
    suspend fun clearFavorites(

    ): quatevio.Response<Unit>
    /**
     * Returns the whole category list in one response, without paging.
     */
    @GET("api/news/categories")
    suspend fun getNewsCategories(

    ): quatevio.Response<List<NewsCategory>>
    /**
     * Same path as getNewsPage but with POST; force goes in the query.
     */
    @POST("api/news")
    suspend fun createNews(
        @Query("force") force: Boolean,
        @Body postNews: PostNews
    ): quatevio.Response<News>
    /**
     * id is the poll answer's integer id, placed in the path, and the response carries a News.
     */
    @PUT("api/news/{news_uuid}/poll_answer/{id}/vote")
    suspend fun votePollAnswer(
        @Path("news_uuid") newsUuid: UUID,
        @Path("id") id: Int
    ): quatevio.Response<News>
    /**
     * The Cache-Control: no-cache request header makes an HTTP cache such as OkHttp's revalidate
     * with the server instead of serving a stored response.
     */
    @GET("api/news/refresh")
    @Headers("Cache-Control: no-cache")
    suspend fun refreshNews(

    ): quatevio.Response<Unit>
}
