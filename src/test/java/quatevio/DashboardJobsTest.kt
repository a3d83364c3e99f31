package quatevio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.NewsSortByBottomSheetDialogFragment
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment
import com.orange.quatevio.ui.feature.news.filter.NewsFilterByActivity
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import java.util.UUID
import org.junit.Assert.assertEquals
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
    private val chloe = signIn("chloe@company.example")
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
        assertEquals(TutorialNewsActivity::class.java.name, tutorial.component!!.className)
        // The server keeps it seen
        until { server.store.users[chloe]!!["tutorials"].let { it as Map<*, *> }["news"] == true }
    }

    @Test
    fun sortTheFeedThenFilterItByCategory() {
        val first = feed.newsViewModel.news.await { it.isNotEmpty() }
        feed.binding.txtSortBy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = feed.childFragmentManager.fragments.single { it is NewsSortByBottomSheetDialogFragment }
        sheet.requireView().findViewById<RadioGroup>(R.id.radio_group)!!.check(R.id.radio_btn_recent)
        val newest = server.store.news.maxByOrNull { it.data["publishedAt"] as String }!!.data["text"]
        assertEquals(newest, items(first).first())

        feed.binding.txtFilterBy.performClick()
        val opened = next()
        val filter = Robolectric.buildActivity(NewsFilterByActivity::class.java, opened).setup().get()
        until { filter.findViewById<View>(3) != null }
        filter.findViewById<View>(3)!!.performClick()
        filter.findViewById<View>(R.id.btn_validate)!!.performClick()
        val sorted = feed.newsViewModel.news.value
        shadowOf(dashboard).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        assertEquals(listOf("Where should the team lunch be?"), items(sorted))
    }

    @Test
    fun openAnItemReadItsCommentsAndLikeIt() {
        val welcome = server.store.news.first { (it.data["text"] as String).startsWith("Welcome") }
        val bob = server.store.userByEmail("bob@company.example")!!["uuid"] as String
        welcome.comments += Comment(obj("uuid" to UUID.randomUUID().toString(), "author" to bob, "publishedAt" to date(), "text" to "Count me in"), null)
        items()
        shadowOf(Looper.getMainLooper()).idle()
        feed.binding.recyclerNews.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.txt_content)!!.performClick()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, next()).setup().get()
        until { texts(detail.window.decorView).contains("Count me in") }

        val shown = detail.supportFragmentManager.findFragmentById(R.id.fragment_news_detail) as NewsDetailFragment
        shown.binding.news.findViewById<View>(R.id.txt_up_vote)!!.performClick()
        shown.newsViewModel.voteResult.success()
        assertEquals(setOf(chloe), welcome.likes)
    }
}
