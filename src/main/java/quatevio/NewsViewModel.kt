package quatevio

import android.support.v4.media.session.MediaSessionCompat

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.User

class NewsViewModel(val newsRepository: NewsRepository2, private val pictureRepository: PictureUploader, val dispatcherProvider: CoroutineDispatchers, private var userManager: UserManager, var settingsRepository: AppSettingsRepository, connectivityLiveData: ConnectivityLiveData) : JobViewModel(connectivityLiveData) {
  val categories = MutableLiveData<Resource<List<NewsCategory>>>()
  val news = MutableLiveData<Resource<News>>()
  val refreshEvent = ValueLiveData()
  var user: MutableLiveData<User?> = MutableLiveData()
  val linkPreview = ValueLiveData()

  init {
    // Event instance that is created but never stored
    ValueLiveData()
  }

  val errorEvent = ValueLiveData()
  val isConnected: LiveData<Boolean> = liveData { AutoModerationContinuation(this@NewsViewModel, this) }
  var newsFilter: Message3? = null
  val pagingState = MutableLiveData<Pair<Int, Int>>(Pair(0, 0))

  var pendingPost: PostNews? = null

  fun loadNews() {
    // Unlike loadNewsCategories, this launch is not kept in jobs, so repeated calls are not
    // deduplicated.
    CoroutineScope(dispatcherProvider.io).launch { user.postValue(userManager.loadUser()) }
  }
  /** A news published from another screen (opened from a notification) is this one's result. */
  fun onNewsPublished(published: News) {
    news.value = Resource.success(published)
  }

  /** The page's preview for a link in the editor's text, published as [linkPreview] (null when the page can't be read). */
  suspend fun loadLinkPreview(link: String) {
    val result = ObjectRef<LinkPreviewData>()
    result.element = LinkPreviewDataSource.fetch(link)
    withContext(dispatcherProvider.main) { tagsForLinkLoaded(result) }
  }

  fun loadNewsCategories() {
    val oldJob = jobs["GET_NEWS_CATEGORIES_JOB"]

    // A new fetch starts only when no job is stored under this key or the stored job's a() returns
    // false.
    if (oldJob == null || !oldJob.isActive) {
      // The new job replaces the old entry under the same key, so the next call checks it.
      jobs["GET_NEWS_CATEGORIES_JOB"] = viewModelScope.launch(dispatcherProvider.io) {
        val result = newsRepository.remoteDataSource.safeApiCall({ getNewsCategories() }, "Unable to GET /news/categories")
        categories.postValue(result.toResource())
      }
    }
  }

  /**
   * Sends the draft written in the editor ([newsFilter]) as the pending post: its pictures are
   * uploaded first and a video goes to the upload workers; the post is created, or updated when it
   * has a UUID. A second call while one is publishing is ignored.
   */
  fun publishNews(context: Context, moderated: Boolean) {
    val post = pendingPost ?: return
    val draft = newsFilter ?: return
    // An empty category list is sent as null
    if (post.categories?.isEmpty() == true) post.categories = null
    val job = jobs["PUBLISH_NEWS_JOB"]
    if (job != null && job.isActive) return
    jobs["PUBLISH_NEWS_JOB"] = viewModelScope.launch(dispatcherProvider.io) {
      withContext(dispatcherProvider.main) { news.value = Resource.loading() }
      // The draft shows mentions by name; the post carries them as ids
      draft.text = post.rawText
      val uuid = if (post.hasUUID()) post.newsUUID else null
      draft.uploadMedia(pictureRepository, PostNewsBuilder(post.categories, post.poll, uuid), PublishProgress(this@NewsViewModel), { postNews ->
        val result = if (uuid == null) newsRepository.postNews(postNews, moderated) else newsRepository.updateNews(uuid, postNews, moderated)
        news.postValue(result.toResource())
      }, context) { refreshEvent.postEvent(Unit) }
    }
  }
}
