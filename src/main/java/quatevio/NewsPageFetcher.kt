/*
 * Pages favorite news. Online, each page comes from the service's getFavoriteNews at the given
 * offset. When that call throws NoConnectivityException, the page is read from the local Room
 * database and wrapped in a successful Response with code 200, so callers handle both paths the
 * same way. filterFavorites saves every fetched page locally, and that saved data is what the
 * offline query reads back.
 */
package quatevio

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.orange.quatevio.data.remote.factory.NoConnectivityException
import com.orange.quatevio.data.remote.model.NewsPagination
import com.orange.quatevio.domain.News
import okhttp3.Protocol
import okhttp3.Request
import quatevio.Response

class NewsPageFetcher(
        val newsRepository: NewsRepository2,
        dispatcherProvider: CoroutineDispatchers
) : PagingSource<News, NewsPagination>(dispatcherProvider) {
    /**
     * Only NoConnectivityException is caught; any other failure propagates to the caller.
     */
    override suspend fun fetchPage(offset: Int): Response<NewsPagination> = try {
        newsRepository
                .remoteDataSource
                .service
                .getFavoriteNews(offset)
    } catch (e: NoConnectivityException) {
        // Offline: serve the locally stored favorite news past the given offset
        val localDataSource = newsRepository.localDataSource
        // The subquery skips the first offset favorites, ordered by descending uuid. Every
        // remaining favorite is returned in one page.
        val query = RoomSQLiteQuery.acquire(
                "\n        select `system_title`, `system_body`, `system_picture_url`, `system_target_label`, `system_target_ref_link`, `system_target_data`, `poll_answers`, `poll_expire_at`, `poll_question`, `poll_votes`, `video_id`, `video_url`, `video_thumbnail_contentUrl`, `video_thumbnail_id`, `news`.`uuid` AS `uuid`, `news`.`author` AS `author`, `news`.`text` AS `text`, `news`.`pictures` AS `pictures`, `news`.`gifId` AS `gifId`, `news`.`isVoted` AS `isVoted`, `news`.`publishedAt` AS `publishedAt`, `news`.`updatedAt` AS `updatedAt`, `news`.`voteCount` AS `voteCount`, `news`.`commentCount` AS `commentCount`, `news`.`isFavorite` AS `isFavorite`, `news`.`categories` AS `categories`, `news`.`language` AS `language`, `news`.`subscribed` AS `subscribed`, `news`.`pin_collapsed` AS `pin_collapsed`, `news`.`pinned` AS `pinned`, `news`.`last_upvote_name` AS `last_upvote_name`, `news`.`translated_text` AS `translated_text` from news \n        where isFavorite = 1 \n        and uuid not in (select uuid from news where isFavorite = 1 order by uuid desc limit ?)\n        order by uuid desc\n        ",
                1)
        // The offset fills the subquery's limit. With 35 favorites and offset 20, the 20 highest
        // uuids are excluded and 15 rows come back; offset 0 excludes none.
        query.bindLong(1, offset.toLong())
        // NewsCursorReader reads the cursor through CoroutinesRoom.execute, outside a transaction.
        CoroutinesRoom
                .execute(localDataSource.database, false, NewsCursorReader(localDataSource, query))
                .let { NewsPagination(it, it.size, it.size + offset) }
                .let {
                    // OkHttp's response builder needs a request and a protocol, so a request to
                    // localhost with HTTP/1.1 is set alongside code 200.
                    Response.success(
                            it,
                            okhttp3.Response.Builder()
                                    .code(200)
                                    .message("OK")
                                    .protocol(Protocol.HTTP_1_1)
                                    .request(Request
                                            .Builder()
                                            .url("http://localhost/")
                                            .build()
                                    ).build()
                    )
                }
    }

    /**
     * Every news item of the page is saved locally, and the list is returned as received.
     */
    override suspend fun filterFavorites(response: NewsPagination): List<News> {
        newsRepository.localDataSource.saveNews(*response.news.toTypedArray())
        return response.news
    }

    /**
     * Items are the same when their uuids match, whatever their other fields.
     */
    override fun areItemsTheSame(i1: News, i2: News): Boolean = i1.uuid == i2.uuid
}
