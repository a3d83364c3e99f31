package quatevio

import retrofit2.Response

/** A [PagingSource] whose subclasses fetch by page key and turn each page into items. */
abstract class BasePagingSource<P : Pagination, T : Any>(dispatchers: CoroutineDispatchers) : PagingSource<T, P>(dispatchers) {

    abstract suspend fun loadPage(page: Int): Response<P>

    abstract suspend fun transform(item: P): List<T>

    override suspend fun fetchPage(offset: Int) = loadPage(offset)

    override suspend fun filterFavorites(pagination: P) = transform(pagination)
}
