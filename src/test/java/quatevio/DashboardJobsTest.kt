/*
 * Starts the dashboard under Robolectric against the stub server as Chloe and checks the feed, its
 * sort and category filter, item details with comments, likes and polls, the unread-notification
 * badge, and favourites, both online and offline. The fields run in declaration order: both users
 * sign in, Bob likes Chloe's item, the dashboard starts, its feed fragment is taken from the nav
 * host's child fragments, and the tutorial that opens first is answered with RESULT_OK. Helpers
 * scroll the feed to a position and open item details from the next started intent. Because the
 * loads are asynchronous, most checks poll with until or await instead of asserting at once.
 */
package quatevio

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.comment.NewsCommentDeleteDialogFragment
import com.orange.quatevio.ui.feature.news.NewsSortByBottomSheetDialogFragment
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment
import com.orange.quatevio.ui.feature.news.filter.NewsFilterByActivity
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Comment
import stubs.server.date
import stubs.server.obj

/** The dashboard and the news feed from the app's start, against the stub server, as Chloe. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest : StubServerJobs() {
    /**
     * Bob's sign-in result is discarded; the value kept is what Chloe's sign-in returns, used
     * below as the key of users, the author of items and the id found in likes, votes and
     * favourites.
     */
    private val chloe = signIn("bob@company.example").let { signIn("chloe@company.example") }
    // Bob liked Chloe's item in his own app: one notification she hasn't read
    init { call("bob@company.example", "PUT", "news/${server.store.news.first { it.author == chloe }.uuid}/like") }
    /**
     * Started after the like above, so the first notification count it loads already includes it,
     * which the badge test expects as "1".
     */
    private val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
    private val feed = dashboard.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.first() as NewsFeedFragment
    // The first time, the news tutorial opens over the feed; Chloe goes through it and comes back
    private val tutorial = next().also { shadowOf(dashboard).receiveResult(it, Activity.RESULT_OK, null) }

    /** The texts of the feed's items, once a page other than [before] is on screen. */
    private fun items(before: Any? = null): List<String?> =
        feed.newsViewModel.news.await { it !== before && it.isNotEmpty() }.map { it.text }

    @Test
    fun theFeedShowsTheServersNewsAndTheTutorialOnce() {
        items()
        assertTrue(texts(dashboard.window.decorView).contains("Welcome to the new app! Tell us what you think."))
        // Nothing was edited: no item reads as modified
        assertFalse(texts(dashboard.window.decorView).any { it.endsWith(dashboard.getString(R.string.news_list_item_modify)) })
        assertEquals(TutorialNewsActivity::class.java.name, tutorial.component!!.className)
        // The server keeps it seen
        until { server.store.users[chloe]!!["tutorials"].let { it as Map<*, *> }["news"] == true }
    }

    @Test
    fun sortTheFeedThenFilterItByCategory() {
        // Kept so that items(first) waits for the re-sorted page instead of returning this one.
        val first = feed.newsViewModel.news.await { it.isNotEmpty() }
        feed.binding.txtSortBy.performClick()
        // The bottom sheet is added on the main looper; without this idle, single would find no
        // fragment and throw.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = feed.childFragmentManager.fragments.single { it is NewsSortByBottomSheetDialogFragment }
        sheet.requireView().findViewById<RadioGroup>(R.id.radio_group)!!.check(R.id.radio_btn_recent)
        // publishedAt is compared as a string, so newest means the lexically largest value.
        val newest = server.store.news.maxByOrNull { it.data["publishedAt"] as String }!!.data["text"]
        assertEquals(newest, items(first).first())

        feed.binding.txtFilterBy.performClick()
        val opened = next()
        val filter = Robolectric.buildActivity(NewsFilterByActivity::class.java, opened).setup().get()
        until { filter.findViewById<View>(3) != null }
        filter.findViewById<View>(3)!!.performClick()
        filter.findViewById<View>(R.id.btn_validate)!!.performClick()
        // The page shown before the filter result arrives, so items(sorted) waits for the filtered
        // page.
        val sorted = feed.newsViewModel.news.value
        shadowOf(dashboard).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        assertEquals(listOf("Where should the team lunch be?"), items(sorted))
    }

    private fun toolbar() = dashboard.findViewById<Toolbar>(R.id.toolbar)!!.menu

    private fun stored(text: String) = server.store.news.first { it.data["text"] == text }

    /** The feed's item at [position], as the screen shows it. */
    private fun shown(position: Int): View {
        // The holder exists only once the RecyclerView has laid out that position, hence the
        // scroll and the idle before the lookup.
        feed.binding.recyclerNews.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return feed.binding.recyclerNews.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openItem(position: Int): NewsDetailFragment {
        shown(position).findViewById<View>(R.id.txt_content)!!.performClick()
        // The detail activity is built from the intent the feed click started, and its fragment is
        // looked up by container id.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, next()).setup().get()
        return detail.supportFragmentManager.findFragmentById(R.id.fragment_news_detail) as NewsDetailFragment
    }

    @Test
    fun openAnItemReadItsCommentsAndLikeIt() {
        val welcome = stored("Welcome to the new app! Tell us what you think.")
        val bob = server.store.userByEmail("bob@company.example")!!["uuid"] as String
        // Added straight into the stub store before the feed loads, so the detail fetches it with
        // the item.
        welcome.comments += Comment(obj("uuid" to UUID.randomUUID().toString(), "author" to bob, "publishedAt" to date(), "text" to "Count me in"), null)
        items()
        val shown = openItem(0)
        until { texts(shown.requireView()).contains("Count me in") }

        shown.binding.news.findViewById<View>(R.id.txt_up_vote)!!.performClick()
        // Waits for the vote call to succeed before the server's likes are checked.
        shown.newsViewModel.voteResult.success()
        assertEquals(setOf(chloe), welcome.likes)
    }

    @Test
    fun voteInAnItemsPoll() {
        val lunch = items().indexOf("Where should the team lunch be?")
        // Tapping the option at adapter position 1 stores 2 as Chloe's vote, as the next assertion
        // checks.
        shown(lunch).findViewById<RecyclerView>(R.id.recycler_polls)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        feed.newsViewModel.pollVoteResult.success()
        assertEquals(2, stored("Where should the team lunch be?").votes[chloe])
        // With her vote the only one, the chosen option shows 100.0 %.
        until { texts(shown(lunch)).containsAll(listOf("Sushi", "100.0 %", "1 vote ・ 6 days left")) }
    }

    @Test
    fun commentReplyEditAndDeleteAComment() {
        // The stored item is found by the text of the first feed row, so it is the same item
        // openItem(0) opens.
        val welcome = stored(items().first()!!)
        val detail = openItem(0)
        val screen = detail.requireView()
        val comments = detail.binding.recyclerComments
        val box = screen.findViewById<TextView>(R.id.edit_text_message)!!
        val send = screen.findViewById<View>(R.id.floating_btn_send)!!
        // Nothing typed: the send button stays off
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(send.isEnabled)

        box.text = "Nice to read"
        until { send.isEnabled }
        send.performClick()
        until { texts(comments).contains("Nice to read") }
        // single also checks that the item had no comment before this one.
        val comment = welcome.comments.single()

        // Reply on the first row: the text is stored under that comment's replies, not as a new
        // top-level comment.
        comments.getChildAt(0).findViewById<View>(R.id.txt_reply)!!.performClick()
        box.text = "Thanks"
        until { send.isEnabled }
        send.performClick()
        until { texts(comments).contains("Thanks") }
        assertEquals("Thanks", comment.replies.single().data["text"])

        comments.getChildAt(0).findViewById<View>(R.id.btn_action_menu)!!.performClick()
        // This popup entry starts the comment editor, taken as the next started activity.
        tapPopupItem(1)
        val editing = next()
        val edit = open(editing)
        edit.findViewById<TextView>(R.id.input_edit_comment)!!.text = "Nice to read, indeed"
        shadowOf(edit).clickMenuItem(R.id.action_publish_news_comment)
        until { edit.isFinishing }
        // The server already holds the edit before the editor's result is handed back to the
        // detail's activity, which then refreshes the row.
        assertEquals("Nice to read, indeed", comment.data["text"])
        shadowOf(detail.requireActivity()).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        until { texts(comments).contains("Nice to read, indeed") }

        comments.getChildAt(0).findViewById<View>(R.id.btn_action_menu)!!.performClick()
        tapPopupItem(2)
        until { detail.childFragmentManager.fragments.any { it is NewsCommentDeleteDialogFragment } }
        val dialog = detail.childFragmentManager.fragments.filterIsInstance<NewsCommentDeleteDialogFragment>().single().dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server deletion is awaited first, then the row's removal from the list.
        until { welcome.comments.isEmpty() }
        until { !texts(comments).contains("Nice to read, indeed") }
    }

    @Test
    fun theToolbarBadgeCountsTheUnreadNotifications() {
        // The menu item exists only once the toolbar menu is inflated, so the badge lookup waits
        // for it.
        until { toolbar().findItem(R.id.action_notification) != null }
        val badge = toolbar().findItem(R.id.action_notification).actionView!!.findViewById<TextView>(R.id.badge)!!
        until { badge.visibility == View.VISIBLE && badge.text == "1" }
    }

    @Test
    fun addAnItemToFavouritesFindItThereAndClearThem() {
        val build = items().indexOf("The new build pipeline is live.")
        shown(build).findViewById<View>(R.id.img_btn_favorite)!!.performClick()
        feed.newsViewModel.actionResult.success()
        // The toolbar's favourites icon now tells there are some
        until { toolbar().findItem(R.id.action_favorites)?.contentDescription == dashboard.getString(R.string.a11y_news_favorites) }
        shadowOf(dashboard).clickMenuItem(R.id.action_favorites)
        val favourites = open(next())
        until { texts(favourites.window.decorView).contains("The new build pipeline is live.") }

        shadowOf(favourites).clickMenuItem(R.id.action_delete_all_favorites)
        // Clearing all favourites must remove Chloe from every stored item's favourites, not only
        // this one.
        until { server.store.news.none { chloe in it.favorites } && !texts(favourites.window.decorView).contains("The new build pipeline is live.") }
    }

    @Test
    fun offlineTheFavouritesComeFromTheAppsNewsTable() {
        val lunch = stored("Where should the team lunch be?")
        // Chloe made it a favourite on her other phone; the feed, refreshed, keeps it in the news table
        call("chloe@company.example", "PUT", "news/favorites/${lunch.uuid}/add")
        val before = feed.newsViewModel.news.await { it.isNotEmpty() }
        // before was captured first, so items(before) waits for the refreshed page that carries
        // the favourite into the local table.
        feed.refreshListener.onRefresh()
        items(before)
        // Gone from the server: only the app's copy can answer
        lunch.favorites.clear()

        val network = context.getSystemService(ConnectivityManager::class.java)!!
        // Every registered callback is told the network is lost, so the favourites screen has to
        // read from the local table.
        shadowOf(network).networkCallbacks.forEach { it.onLost(network.activeNetwork!!) }
        shadowOf(dashboard).clickMenuItem(R.id.action_favorites)
        val favourites = open(next())
        // A poll shows its question
        until { texts(favourites.window.decorView).contains("Team lunch") }
        // Past that one favourite a later page holds it no more, though a news that is none sorts before it
        val source = ((favourites as FragmentActivity).supportFragmentManager.fragments.single() as BaseNewsListFragment).newsViewModel.newsSource.value as NewsPageFetcher
        // This row is saved locally but is not a favourite; fetchPage(1) must still return no
        // news.
        runBlocking { source.newsRepository.localDataSource.saveNews(News(UUID(-1, -1))) }
        assertEquals(emptyList<UUID>(), runBlocking { source.fetchPage(1) }.body()!!.news.map { it.uuid })
    }
}
