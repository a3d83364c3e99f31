package quatevio

import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.LiveData

import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.User

class NewsViewModel(private val newsRepository: NewsRepository2, private val pictureRepository: PictureUploader, private val dispatcherProvider: CoroutineDispatchers, private var userManager: UserManager, private var settingsRepository: SettingsRepository, connectivityLiveData: ConnectivityLiveData) : JobViewModel(connectivityLiveData) {
  val categories = kw<Resource<List<NewsCategory>>>()
  val news = kw<Resource<News>>()
  val refreshEvent = ValueLiveData<Unit>()
  var user: kw<User?> = kw()
  val openEvent = ValueLiveData<NavigationTarget>()

  init {
    // Event instance that is created but never stored
    ValueLiveData<Any?>()
  }

  val errorEvent = ValueLiveData<Unit?>()
  val isConnected: LiveData<Boolean> = MediaSessionCompat.f0(d0a.b, 0L, AutoModerationContinuation(this, null), 2)
  var newsFilter: Message3? = null
  val pagingState = kw<Pair<Int, Int>>(Pair(0, 0))

  var pendingPost: PostNews? = null

  fun loadNews() {
    // Unlike loadNewsCategories, this launch is not kept in jobs, so repeated calls are not
    // deduplicated.
    ou9.r0(
      ou9.b(dispatcherProvider.io),
      null,
      null,
      LoadNewsContinuation(this, null),
      3,
      null
    )
  }
  fun loadNewsCategories() {
    val oldJob = jobs["GET_NEWS_CATEGORIES_JOB"]

    // A new fetch starts only when no job is stored under this key or the stored job's a() returns
    // false.
    if (oldJob == null || !oldJob.a()) {
      // The new job replaces the old entry under the same key, so the next call checks it.
      jobs["GET_NEWS_CATEGORIES_JOB"] = ou9.r0(
        MediaSessionCompat.b0(this),
        dispatcherProvider.io,
        null,
        NewsCategoriesLaunchContinuation(this, null),
        2,
        null
      )
    }
  }
}
