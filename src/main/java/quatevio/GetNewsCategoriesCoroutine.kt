/*
 * Suspends on the data source's news-categories request and returns whatever it yields.
 */
package quatevio

internal class GetNewsCategoriesCoroutine(private val dataSource: ApiClient) {
    suspend fun invokeSuspend(): Any = dataSource.getNewsCategories()
}
