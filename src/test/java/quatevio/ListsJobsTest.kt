/*
 * Builds a real NewsRepository2 over the test database and a Retrofit client aimed at the stub
 * server. It then drives NewsViewModel2 step by step, as the favourites screen would, waiting on
 * its LiveData with await. The user signs in during init, before any test runs, so every server
 * call is made as that user.
 */
package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.News
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard's list tabs as their screens drive them, against the stub server, as Chloe (logged in). */
@RunWith(RobolectricTestRunner::class)
class ListsJobsTest : StubServerJobs() {
    private val news = NewsRepository2(NewsRepository3Factory { database }.get(), ApiClient(retrofit.create(NewsService::class.java)), dispatchers)

    init {
        signIn("chloe@company.example")
    }

    @Test
    fun aNewsUnfavouritedLeavesTheFavouritesList() {
        val viewModel = NewsViewModel2(context, news, MoshiFactory.createMoshi(),
            UserRepository(UserSourceFactory { database }.get(), news.localDataSource, UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers),
            dispatchers, connectivity)
        val item = server.store.news.first().uuid.let { uuid -> java.util.UUID.fromString(uuid) }
        viewModel.addFavorite(item, 0)
        viewModel.actionResult.await { it.status == ResourceStatus.SUCCESS }

        // What the favourites screen does: its own pages in the list, then the unfavourited item out
        viewModel.newsSource.value = NewsPageFetcher(news, dispatchers)
        assertEquals(listOf(item), viewModel.news.await { it.isNotEmpty() }.map(News::uuid))
        // actionResult is cleared so the await below cannot match the SUCCESS already left by
        // addFavorite.
        viewModel.actionResult.value = null
        viewModel.removeFavorite(item, 0)
        val unfavourited = viewModel.actionResult.await { it.status == ResourceStatus.SUCCESS }.data!!.second
        // The current list is captured so the await after removeUnfavoritedNews waits for a new
        // list instance, not the one already showing the item.
        val before = viewModel.news.value
        viewModel.removeUnfavoritedNews(unfavourited)
        assertEquals(emptyList<News>(), viewModel.news.await { it !== before }.toList())
    }
}
