/*
 * Fetches the filter categories when asked: fetchNewsCategories must run in a coroutine, posts a
 * loading state to newsCategories, then posts the remote call's result converted to a Resource.
 * Posting lets it run off the main thread.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import com.orange.quatevio.domain.NewsCategory

/** The news categories the feed can be filtered by. */
class NewsFilterByViewModel(
    val newsRepository: NewsRepository2,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val newsCategories = MutableLiveData<Resource<List<NewsCategory>>>()

    suspend fun fetchNewsCategories() {
        newsCategories.postValue(Resource.loading())
        val api = newsRepository.remoteDataSource
        newsCategories.postValue(api.safeApiCall({ getNewsCategories() }, "Unable to GET /news/categories").toResource())
    }
}
