/*
 * Saves a news post through the view model's repository, passing launch.isDraft either way.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostNews

suspend fun PublishNewsCoroutine(
    launch: LaunchPublishNewsCoroutine,
    news: PostNews,
    resultRef: ve8<*>,
    postNews: PostNews
) {
    val response = ve8<zr5<*>?>()
    val repository = launch.viewModel.newsRepository
    // The UUID check and the update id come from news, while the body sent comes from postNews:
    // without a UUID it posts a new item, and otherwise it updates that UUID.
    val result = if (!news.hasUUID()) {
        repository.postNews(postNews, launch.isDraft)
    } else {
        repository.updateNews(news.newsUUID, postNews, launch.isDraft)
    }
    response.h = result
    // The result is put into a fresh ve8, which the completion lambda receives together with
    // viewModel.dispatchers.main via runInContext.
    CoroutineExceptions.runInContext(launch.viewModel.dispatchers.main, PublishNewsCompletionLambda(launch, response))
}
