package quatevio

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.ui.feature.news.upvote.UpvoterBottomSheetFragment
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import com.orange.quatevio.widget.MultiImageView
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.UUID
import kotlinx.coroutines.runBlocking

/** The news detail's own jobs, from the app's start or through its view models and the real network stack against the stub server, as Chloe. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailJobsTest : StubServerJobs() {
    private val news = NewsRepository2(NewsRepository3Factory { database }.get(), ApiClient(retrofit.create(NewsService::class.java)), dispatchers)
    private val detail = NewsDetailViewModel2(news, PictureUploader(PictureRepository(retrofit.create(PictureApi::class.java))), dispatchers, connectivity)
    private val item = UUID.fromString(server.store.news.first().uuid)

    init {
        signIn("chloe@company.example")
    }

    private fun <T> LiveData<Resource<T>>.await(status: ResourceStatus): Resource<T> {
        observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (it.status == status) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $status came, last: $value")
    }

    /** Bob posts [items] (JSON bodies) in his own app; Chloe starts hers. */
    private fun bobPostsThenChloeStarts(vararg items: String): RecyclerView {
        signIn("bob@company.example")
        items.forEach { call("bob@company.example", "POST", "news", it) }
        return startsOnTheFeed("chloe@company.example")
    }

    /** [email] starts the app, on the feed. */
    private fun startsOnTheFeed(email: String): RecyclerView {
        signIn(email)
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        // The first time, the news tutorial opens over the feed; Chloe goes through it and comes back
        shadowOf(dashboard).receiveResult(generateSequence { next() }.first { it.component!!.className.endsWith(".TutorialNewsActivity") }, Activity.RESULT_OK, null)
        until { dashboard.findViewById<View>(R.id.recycler_news) != null }
        return dashboard.findViewById(R.id.recycler_news)!!
    }

    private fun RecyclerView.row(text: String): View {
        fun row() = children.firstOrNull { texts(it).any { shown -> text in shown } }
        // Chloe scrolls down to it
        until { row() != null || false.also { scrollBy(0, height / 2) } }
        return row()!!
    }

    /** Chloe taps the item's text in her feed: its own screen. */
    private fun RecyclerView.openItem(text: String): Activity {
        row(text).findViewById<View>(R.id.txt_content)!!.performClick()
        return open(next())
    }

    private fun openTheItemWithTwoPictures(): MultiImageView {
        val pictures = listOf("a", "b").withIndex().joinToString { """{"id": ${it.index + 1}, "contentUrl": "${server.base}/files/seed-${it.value}.png"}""" }
        val detail = bobPostsThenChloeStarts("""{"text": "Two pictures of the lunch", "pictures": [$pictures]}""").openItem("Two pictures of the lunch")
        until { detail.findViewById<MultiImageView>(R.id.multi_image)?.childCount == 2 }
        return detail.findViewById(R.id.multi_image)!!
    }

    @Test
    fun openTheSecondPictureFullScreenThenSwipeToTheFirst() {
        openTheItemWithTwoPictures().getChildAt(1).performClick()
        val full = open(next()) as AppCompatActivity
        val pager = full.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(1, pager.currentItem)
        assertEquals("Image 2 of 2", full.supportActionBar!!.title)
        // A swipe to the right brings the first
        pager.beginFakeDrag()
        pager.fakeDragBy(pager.width * 0.6f)
        pager.endFakeDrag()
        until { pager.currentItem == 0 }
        assertEquals("Image 1 of 2", full.supportActionBar!!.title)
    }

    @Test
    fun longPressAPictureOfTheItemToSaveIt() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openTheItemWithTwoPictures().getChildAt(0).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_save_image, 0)
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The download's id is kept, so its completion is the one confirmed
        assertEquals(Uri.parse("${server.base}/files/seed-a.png"), shadowOf(downloads.getRequest(CachedValues.cacheTimestamp!!)).uri)
    }

    @Test
    fun videosAndYouTubeLinksArePreviewedInTheFeedAndPlayedOnTheItemsScreen() {
        val video = """{"id": 7, "contentUrl": "${server.base}/files/clip.mp4", "thumbnail": {"id": 8, "contentUrl": "${server.base}/files/seed-t.png"}}"""
        // The app tells a YouTube link by its path (watch?v=), so a link to the stub server stands for one
        val feed = bobPostsThenChloeStarts("""{"text": "Our clip", "video": $video}""", """{"text": "Watch ${server.base}/watch?v=dQw4w9WgXcQ"}""")
        // The feed shows the video's thumbnail and the link as a link
        assertTrue(feed.row("Our clip").findViewById<View>(R.id.img_thumbnail)!!.isShown)
        assertNull(feed.row("Watch").findViewById<View>(R.id.youtube_player))
        val clip = feed.openItem("Our clip")
        until { clip.findViewById<View>(R.id.video_player)?.isShown == true }
        screens.removeLast().close()
        val link = feed.openItem("Watch")
        until { link.findViewById<View>(R.id.youtube_player)?.isShown == true }
    }

    /** Who liked the item, as the sheet over [screen] lists them once loaded. */
    private fun voters(screen: Activity): List<String> {
        fun all(fragments: FragmentManager): List<Fragment> = fragments.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun sheet() = all((screen as AppCompatActivity).supportFragmentManager).filterIsInstance<UpvoterBottomSheetFragment>().singleOrNull()?.view
        until { sheet() != null }
        val list = sheet()!!.findViewById<RecyclerView>(R.id.recycler_upvoters)!!
        // One page holds them all, after its loading row
        fun names() = list.children.mapNotNull { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() }.toList()
        until { names().isNotEmpty() }
        return names()
    }

    @Test
    fun theLikesSummaryOpensWhoLikedTheItemOnItsScreenAndInTheFeed() {
        signIn("bob@company.example")
        call("bob@company.example", "POST", "news", """{"text": "My new desk plant"}""")
        val posted = server.store.news.first()
        // Alice then Chloe like it, each in her own app
        listOf("alice", "chloe").forEach { signIn("$it@company.example"); call("$it@company.example", "PUT", "news/${posted.uuid}/like") }
        val feed = startsOnTheFeed("bob@company.example")
        val item = feed.openItem("My new desk plant")
        var summary: TextView? = null
        until { summary = item.findViewById(R.id.txt_up_vote_info); summary?.text?.toString() == "Chloe and 1 other" }
        summary!!.performClick()
        assertEquals(listOf("Chloe", "Alice"), voters(item))
        assertEquals(2, posted.likes.size)

        // Back in the feed, the item's row opens the same list
        screens.removeLast().close()
        feed.row("My new desk plant").findViewById<View>(R.id.txt_up_vote_info)!!.performClick()
        assertEquals(listOf("Chloe", "Alice"), voters(feed.context as Activity))
    }

    /** Opens [text] from [list] on [host] and deletes it there. */
    private fun deleteFromItsScreen(host: Activity, list: RecyclerView, text: String) {
        list.row(text).findViewById<View>(R.id.txt_content)!!.performClick()
        deleteOnItsScreen(host, next())
    }

    @Test
    fun anItemDeletedFromItsScreenLeavesTheFeedOrTheFavouritesThenTheServer() {
        signIn("alice@company.example")
        call("alice@company.example", "POST", "news", """{"text": "Old flyer to remove"}""")
        call("alice@company.example", "POST", "news", """{"text": "Old poster to remove"}""")
        call("alice@company.example", "PUT", "news/favorites/${server.store.news.first().uuid}/add")
        call("alice@company.example", "POST", "news", """{"text": "Spare desk lamp, free to a good home"}""")
        call("alice@company.example", "PUT", "news/favorites/${server.store.news.first().uuid}/add")
        val feed = startsOnTheFeed("alice@company.example")
        val dashboard = feed.context as Activity
        fun gone(text: String) = server.store.news.none { it.data["text"] == text } && texts(feed).none { text in it }
        deleteFromItsScreen(dashboard, feed, "Old flyer to remove")
        until { gone("Old flyer to remove") && texts(feed).any { "Old poster to remove" in it } }

        // From her favourites: the list drops it, and back in the feed it goes from the feed and the server, with no error
        fun fromTheFavourites(text: String, delete: (Activity, BaseNewsListFragment) -> Unit) {
            val uuid = UUID.fromString(server.store.news.first { it.data["text"] == text }.uuid)
            shadowOf(dashboard).clickMenuItem(R.id.action_favorites)
            val opened = next()
            val favourites = open(opened)
            until { favourites.findViewById<View>(R.id.recycler_news) != null }
            val list = (favourites as AppCompatActivity).supportFragmentManager.fragments.single() as BaseNewsListFragment
            delete(favourites, list)
            until { list.newsViewModel.news.value!!.none { it.text == text } && texts(list.binding.root).none { text in it } }
            favourites.onBackPressed()
            shadowOf(dashboard).receiveResult(opened, shadowOf(favourites).resultCode, shadowOf(favourites).resultIntent)
            until { gone(text) && texts(feed).any { "The new build pipeline is live." in it } }
            assertNull(ShadowToast.getLatestToast())
            // Nor does the app keep it for when it is offline
            assertTrue(runCatching { runBlocking { news.localDataSource.getDetailedNews(uuid) } }.exceptionOrNull() is IllegalArgumentException)
        }
        fromTheFavourites("Old poster to remove") { favourites, list -> deleteFromItsScreen(favourites, list.binding.recyclerNews, "Old poster to remove") }
        // From its row's menu there the server drops it at once; the feed's own delete of it on the way back is no error
        fromTheFavourites("Spare desk lamp, free to a good home") { _, list ->
            until { list.currentUser != null }
            list.binding.recyclerNews.row("Spare desk lamp").findViewById<View>(R.id.btn_action_menu)!!.performClick()
            tapPopupItem(R.id.menu_delete)
            until { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun tapOnesOwnNameOnOnesItemToOpenOnesProfileThenGoBackToTheItem() {
        call("chloe@company.example", "POST", "news", """{"text": "My own news"}""")
        val detail = bobPostsThenChloeStarts().openItem("My own news")
        // The item's screen knows her once its comments' list stands
        until { detail.findViewById<RecyclerView>(R.id.recycler_comments)?.adapter != null }
        detail.findViewById<View>(R.id.layout_author)!!.performClick()
        val profile = open(next())
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        profile.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The profile closes and starts nothing: the item is in front again
        assertTrue(profile.isFinishing)
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun translateTheNewsItem() {
        detail.loadNews(item)
        val shown = detail.newsResult.await(ResourceStatus.SUCCESS).data!!
        val translation = TranslateViewModel(TranslationRepositoryFactory { TranslationUseCaseFactory { TranslationServiceFactory { retrofit }.get() }.get() }.get(), dispatchers, connectivity)
        translation.translate("fr", shown.text!!, shown)
        val translated = translation.translationLiveData.await(ResourceStatus.SUCCESS).data!!
        assertEquals(true, translated.isTranslated)
        assertEquals("[fr] ${shown.text}", translated.translatedText)
    }

    @Test
    fun aModeratedCommentIsSentAnyway() {
        detail.sendMessage(item, Message3("What a badword", emptyList(), NoContent, null), false)
        assertEquals(403, detail.sendCommentResult.await(ResourceStatus.ERROR).code)
        detail.resendForced(item)
        assertEquals("What a badword", detail.sendCommentResult.await(ResourceStatus.SUCCESS).data!!.text)
    }
}
