package quatevio

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Style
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
    fun theStylesTabListsTheSurveysAndOpensTheOneClicked() {
        val viewModel = StyleViewModel(RemoteDataHolder(StylesRemoteSource(StylesApiFactory { retrofit }.get())),
            RemoteRepository(ArchetypeInteractor(ArchetypeServiceFactory { retrofit }.get(), QuestionnaireApiFactory { retrofit }.get())),
            dispatchers, connectivity)
        viewModel.fetchUnlockedStyles()
        val styles = viewModel.styleLiveData.await { it.status == ResourceStatus.SUCCESS }.data!!

        val clicked = mutableListOf<Style>()
        val adapter = StyleAdapter(object : OnStyleClickListener {
            override fun onStyleClick(style: Style) { clicked += style }
        })
        val list = RecyclerView(ContextThemeWrapper(context, R.style.Theme_Quatevio)).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submit(styles)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // Chloe has not taken the work style survey yet: its card asks her to
        val card = list.findViewHolderForAdapterPosition(0) as StyleAdapter.ViewHolder
        assertEquals("How do you like to work?", card.binding.txtQuestion.text.toString())
        assertEquals(context.getString(R.string.styles_survey_start), card.binding.txtState.text.toString())
        card.itemView.performClick()
        assertEquals(listOf(styles[0].responseSetId), clicked.map { it.responseSetId })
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
        viewModel.actionResult.value = null
        viewModel.removeFavorite(item, 0)
        val unfavourited = viewModel.actionResult.await { it.status == ResourceStatus.SUCCESS }.data!!.second
        val before = viewModel.news.value
        viewModel.removeUnfavoritedNews(unfavourited)
        assertEquals(emptyList<News>(), viewModel.news.await { it !== before }.toList())
    }
}
