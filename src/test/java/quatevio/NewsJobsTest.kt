/*
 * Checks the news view models and repositories against the stub server as a signed-in user, then
 * the feed's item menu from the dashboard. The repositories and view models are built once per
 * test instance on the stub server's retrofit, database, dispatchers and connectivity. Each
 * view-model test calls loadNews, reads the list through feed(), starts one action and waits on
 * that action's result LiveData. The UI tests go through startFeed and confirm, which open a row's
 * menu and answer its dialog, then poll the server store and the feed for the effect.
 */
package quatevio

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.NewsDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.NewsReportDialogFragment
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reading the news and acting on one item, through the news view models and the real network
 * stack against the stub server, as Chloe (logged in); the feed's item menu from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest : StubServerJobs() {
    /**
     * One local source backs both NewsRepository2 and UserRepository, so the two repositories
     * share this instance.
     */
    private val local = NewsRepository3Factory { database }.get()
    private val news = NewsRepository2(local, ApiClient(retrofit.create(NewsService::class.java)), dispatchers)
    private val users = UserRepository(UserSourceFactory { database }.get(), local, UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
    private val newsViewModel = NewsViewModel2(context, news, MoshiFactory.createMoshi(), users, dispatchers, connectivity)
    private val detailViewModel = NewsDetailViewModel2(news, PictureUploader(PictureRepository(retrofit.create(PictureApi::class.java))), dispatchers, connectivity)

    /**
     * Property initializers run before this block in declaration order, so the repositories and
     * view models already exist when Chloe signs in.
     */
    init {
        // What the login leaves behind: a token the server knows for Chloe
        signIn("chloe@company.example")
    }

    /**
     * Keeps the current value and waits for a different, non-empty list, so a list present before
     * loadNews is not taken as the answer. The test is `!==`, so only a new list object passes,
     * even if its items are equal.
     */
    private fun feed(): List<News> = newsViewModel.news.run { val before = value; await { it !== before && it.isNotEmpty() } }.toList()

    @Test
    fun likeAndUnlikeANewsItem() {
        newsViewModel.loadNews()
        // Index 1 needs at least two items in the stub feed.
        val item = feed()[1]
        // The 1 is the row position, which voteResult hands back as the pair's first value,
        // checked next.
        newsViewModel.upvote(item.uuid, 1)
        val (position, liked) = newsViewModel.voteResult.success()
        assertEquals(1, position)
        assertEquals(true, liked.isVoted)
        // A null voteCount counts as 0, so 0 likes become 1 and 3 become 4.
        assertEquals((item.voteCount ?: 0) + 1, liked.voteCount)
        val upvoters = UpvoterViewModel(news, connectivity).apply { loadUpvoters(item.uuid) }
        assertEquals("Chloe", upvoters.upvoters.await { it.isNotEmpty() }.first().firstName)

        // Clears the like's result, so the success() below waits for the unvote's result and does
        // not return the like's.
        newsViewModel.voteResult.value = null
        newsViewModel.unvote(item.uuid, 1)
        assertEquals(false, newsViewModel.voteResult.success().second.isVoted)
    }

    @Test
    fun likeAndReportAComment() {
        newsViewModel.loadNews()
        val item = feed().first()
        // The comment is posted straight through the repository. The cast throws if the post
        // failed, which fails the test.
        val comment = (runBlocking { news.postComment(item.uuid, PostComment("Nice to read"), false) } as SuccessResult).data
        detailViewModel.voteComment(item.uuid, comment.uuid, 0, true)
        assertEquals(true, detailViewModel.commentActionResult.success().second.isVoted)
        detailViewModel.reportComment(item.uuid, comment.uuid)
        detailViewModel.reportCommentResult.success()
    }

    @Test
    fun anExpiredPollRefusesTheVote() {
        newsViewModel.loadNews()
        // Items with no poll or no expiry give null, which is not `true`, so they are skipped. If
        // no poll has expired, first throws.
        val item = feed().first { it.poll?.expireAt?.before(java.util.Date()) == true }
        newsViewModel.pollVote(item.uuid, 1)
        assertEquals(410, newsViewModel.pollVoteResult.await { it.status == ResourceStatus.ERROR }.code)
    }

    @Test
    fun followReportAndDeleteANewsItem() {
        newsViewModel.loadNews()
        val others = feed().first()
        newsViewModel.subscribe(others.uuid)
        newsViewModel.subscribeResult.success()
        // Reads the item again from the server, so the subscription is checked there and not only
        // in the view model.
        assertEquals(true, runBlocking { news.refreshNews(others.uuid) as SuccessResult }.data.isSubscribe)
        newsViewModel.reportNews(others.uuid)
        newsViewModel.menuActionResult.success()

        // Only the author deletes
        newsViewModel.menuActionResult.value = null
        newsViewModel.deleteNews(others)
        // Another user's item: the server refuses with 403.
        assertEquals(403, newsViewModel.menuActionResult.await { it.status == ResourceStatus.ERROR }.code)
        val mine = (runBlocking { news.postNews(PostNews("Mine"), false) } as SuccessResult).data
        // Reset again, because the 403 error left a value that success() would otherwise read.
        newsViewModel.menuActionResult.value = null
        newsViewModel.deleteNews(mine)
        newsViewModel.menuActionResult.success()
        assertTrue(server.store.news.none { it.uuid == mine.uuid.toString() })
    }

    /** From the app's start, the feed as Chloe sees it, past the news tutorial. */
    private fun startFeed(): NewsFeedFragment {
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
        // Answers RESULT_OK to the activity the dashboard started next, the tutorial, so the feed
        // is shown.
        shadowOf(dashboard).receiveResult(next(), Activity.RESULT_OK, null)
        return dashboard.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.first() as NewsFeedFragment
    }

    /**
     * Uuids as strings, to compare with the stub server's string uuids. A null item gives "null".
     */
    private fun NewsFeedFragment.shown() = newsViewModel.news.value.orEmpty().map { it?.uuid.toString() }

    /** Taps [item] in the menu of [news]'s row, then [button] in the dialog [T] that asks first. */
    private inline fun <reified T : DialogFragment> NewsFeedFragment.confirm(news: stubs.server.News, item: Int, button: Int) {
        until { news.uuid in shown() && currentUser != null }
        val position = shown().indexOf(news.uuid)
        binding.recyclerNews.scrollToPosition(position)
        // The RecyclerView binds only visible rows, so the row's holder is null until the scroll
        // has been laid out.
        until { binding.recyclerNews.findViewHolderForAdapterPosition(position) != null }
        binding.recyclerNews.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btn_action_menu)!!.performClick()
        tapPopupItem(item)
        // Waits for the dialog to be added, then for it to go after the tap. When the helper
        // returns, the answer has been handled.
        until { childFragmentManager.fragments.any { it is T } }
        (childFragmentManager.fragments.filterIsInstance<T>().single().dialog as AlertDialog).getButton(button).performClick()
        until { childFragmentManager.fragments.none { it is T } }
    }

    @Test
    fun deletingFromTheFeedsItemMenuAsksFirst() {
        val feed = startFeed()
        val mine = server.store.news.first { it.author == server.store.userByEmail("chloe@company.example")!!["uuid"] }
        // Cancel keeps the item
        feed.confirm<NewsDeleteDialogFragment>(mine, R.id.menu_delete, AlertDialog.BUTTON_NEGATIVE)
        // Cancel leaves the item on the server and in the feed.
        assertTrue(mine in server.store.news && mine.uuid in feed.shown())

        feed.confirm<NewsDeleteDialogFragment>(mine, R.id.menu_delete, AlertDialog.BUTTON_POSITIVE)
        until { mine !in server.store.news && mine.uuid !in feed.shown() }
    }

    @Test
    fun reportingFromTheFeedsItemMenuAsksFirst() {
        val feed = startFeed()
        val others = server.store.news.first { it.author != server.store.userByEmail("chloe@company.example")!!["uuid"] }
        feed.confirm<NewsReportDialogFragment>(others, R.id.menu_report, AlertDialog.BUTTON_POSITIVE)
        // The report is stored on the server under the item's uuid.
        until { server.store.reports.any { it["news"] == others.uuid } }
    }
}
