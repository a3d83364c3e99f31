package quatevio

import com.orange.quatevio.data.remote.model.PostNews

/**
 * Always calls createNews with inclAuth false.
 */
suspend fun PostNewsRequestContinuation(repository: ApiClient, postNews: PostNews): Any? =
    repository.createNews(postNews, false)
