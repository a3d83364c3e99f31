/*
 * Supplies pages of news from the remote service to the paging base class, sending the sort value,
 * page and query along with each page index.
 */
package quatevio

import com.orange.quatevio.data.remote.model.NewsPagination
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.SortBy

class FavoriteNewsPagingSource(
    val repository: NewsRepository2,
    val sortBy: SortBy?,
    val page: Int?,
    val query: Any?,
    dispatchers: CoroutineDispatchers
) : PagingSource<News, NewsPagination>(dispatchers) {

    override suspend fun fetchPage(pageIndex: Int) =
        repository.remoteDataSource.service.getNewsPage(pageIndex, sortBy?.value, page, query)

    /**
     * Items match by uuid alone, so an item whose content changed but whose uuid did not counts as
     * the same item.
     */
    override fun areItemsTheSame(item1: News, item2: News) = item1.uuid == item2.uuid

    override suspend fun filterFavorites(pagination: NewsPagination): List<News> {
        // Only items whose isFavorite is exactly true are saved locally; a null flag counts as not
        // favorite.
        repository.localDataSource.saveNews(*pagination.news.filter { it.isFavorite == true }.toTypedArray())
        // The whole page is returned unfiltered, not just the saved favorites.
        return pagination.news
    }
}
