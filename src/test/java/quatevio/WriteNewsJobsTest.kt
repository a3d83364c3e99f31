package quatevio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.chip.Chip
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.UploadPicturesDialogFragment
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowPopupMenu

/** Writing news from the feed's write button, through the editor's screens (content, poll, category), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WriteNewsJobsTest : StubServerJobs() {
    private val alice = signIn("alice@company.example")
    private val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
    private val feed = dashboard.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.first() as NewsFeedFragment
    // The first time, the news tutorial opens over the feed; Alice goes through it and comes back
    private val tutorial = next().also { shadowOf(dashboard).receiveResult(it, Activity.RESULT_OK, null) }

    private fun idle() = ShadowLooper.idleMainLooper()

    private var opened: Intent? = null

    /** The feed's write button, and the editor it opens. */
    private fun write(): NewsAddEditActivity {
        feed.binding.fabAddNews.performClick()
        opened = next()
        return open(opened!!) as NewsAddEditActivity
    }

    /** Types [text], then pauses as long as the editor waits before it reads the text (its preview) */
    private fun NewsAddEditActivity.type(id: Int, text: String) =
        findViewById<EditText>(id)!!.setText(text).also { ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS) }

    private fun NewsAddEditActivity.tap(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    /** Next, the category chip [category], publish and the moderation notice's confirm (not [confirmed]: up to the notice); the editor closes (with the news, unless the workers post it) when [closes]. [uploading] runs while the server holds the first call back. */
    private fun NewsAddEditActivity.publish(category: Int?, confirmed: Boolean = true, closes: Boolean = true, uploading: (() -> Unit)? = null): News? {
        shadowOf(this).clickMenuItem(R.id.action_next_news)
        idle()
        if (category != null) {
            var chip: Chip? = null
            until { chip = findViewById<ViewGroup>(R.id.chip_group_categories)?.findViewWithTag(category); chip != null }
            chip!!.performClick()
        }
        val shown = ShadowDialog.getLatestDialog()
        shadowOf(this).clickMenuItem(R.id.action_publish_news)
        until { ShadowDialog.getLatestDialog().let { it !== shown && it?.isShowing == true } }
        if (!confirmed) return null
        val confirm = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        if (uploading == null) confirm.performClick() else synchronized(server.store) { confirm.performClick(); uploading() }
        if (closes) until { isFinishing }
        return shadowOf(this).resultIntent?.getParcelableExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS")
    }

    /** What the image picker hands back for [files]. */
    private fun NewsAddEditActivity.pick(vararg files: File) {
        val items = files.map { MediaItem(Uri.fromFile(it), Uri.fromFile(it)) }
        shadowOf(this).receiveResult(next(), Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaPickerResult.EXTRA_ITEMS, ArrayList(items)))
    }

    /** Send on the preview that picked media open. */
    private fun NewsAddEditActivity.send() {
        val opened = next()
        val preview = open(opened)
        preview.findViewById<View>(R.id.floating_btn_send)!!.performClick()
        until { preview.isFinishing }
        shadowOf(this).receiveResult(opened, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        idle()
    }

    /** Back in the feed with the editor's result, which reloads it: the row of [posted], scrolled to. */
    private fun NewsAddEditActivity.backInTheFeed(posted: News): View {
        val before = feed.newsViewModel.news.value
        shadowOf(dashboard).receiveResult(opened!!, Activity.RESULT_OK, shadowOf(this).resultIntent)
        until { feed.newsViewModel.news.value !== before && feed.newsViewModel.news.value!!.any { it.uuid == posted.uuid } }
        // The adapter takes the new list once its difference is worked out, on another thread
        var row: View? = null
        until {
            val position = feed.newsAdapter.currentList!!.indexOfFirst { it?.uuid == posted.uuid }
            if (position >= 0) feed.binding.recyclerNews.scrollToPosition(position)
            row = feed.binding.recyclerNews.takeIf { position >= 0 }?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /** The editor's upload dialogs, each as the step its title shows ("Step 1 of 2"). */
    private fun NewsAddEditActivity.uploads() = supportFragmentManager.fragments.filterIsInstance<UploadPicturesDialogFragment>()
        .mapNotNull { it.dialog?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() }

    private val firstStep get() = context.getString(R.string.news_upload_step, "1", "")

    private fun file(name: String, size: Int = 64) = File(context.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    private fun stored(news: News) = server.store.news.first { it.uuid == news.uuid.toString() }.data

    @Test
    fun postNewsWithTwoPicturesAndACategoryFindItInTheFeedThenEditIt() {
        val editor = write()
        editor.type(R.id.input_news, "Our new office")
        editor.tap(R.id.btn_image)
        editor.pick(file("a.jpg"), file("b.jpg"))
        editor.send()
        // The categories fail to come first: their error page loads them again on a tap only
        server.failing = "GET news/categories"
        shadowOf(editor).clickMenuItem(R.id.action_next_news)
        retryMended(editor, 1)
        // While the server holds the first picture back, the upload dialog shows its first step; it stays the only one
        val posted = editor.publish(category = 2) { until { editor.uploads().singleOrNull()?.startsWith(firstStep) == true } }!!
        assertEquals(1, editor.uploads().size)
        assertEquals(2, (stored(posted)["pictures"] as List<*>).size)
        assertEquals("Projects", ((stored(posted)["categories"] as List<*>).single() as Map<*, *>)["label"])

        // Back in the feed, which reloads: the news is there, and its menu's modify opens the editor on it
        editor.backInTheFeed(posted).findViewById<View>(R.id.btn_action_menu)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_modify, 0)
        val editing = next()
        val edit = Robolectric.buildActivity(NewsAddEditActivity::class.java, editing).setup().get()
        edit.type(R.id.input_news, "Our new office, with photos")
        assertEquals(posted.uuid, edit.publish(category = null)!!.uuid)
        assertEquals("Our new office, with photos", stored(posted)["text"])
        assertEquals(2, (stored(posted)["pictures"] as List<*>).size)

        // Back in the feed, its row shows the new text; the list is not asked again
        val shown = feed.newsViewModel.news.value
        shadowOf(dashboard).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        until { texts(feed.binding.recyclerNews).any { "Our new office, with photos" in it } }
        assertSame(shown, feed.newsViewModel.news.value)
    }

    @Test
    fun picturesThatFailToUploadShowOneUploadDialog() {
        val editor = write()
        editor.type(R.id.input_news, "Our new office")
        editor.tap(R.id.btn_image)
        editor.pick(file("a.jpg"), file("b.jpg"))
        editor.send()
        server.failing = "POST pictures"
        editor.publish(category = 2)
        assertTrue(editor.uploads().single().startsWith(firstStep))
    }

    @Test
    fun aNewsWithAPictureThatFailsToPostIsPublishedAgainFromItsErrorPage() {
        val editor = write()
        editor.type(R.id.input_news, "Our new office")
        editor.tap(R.id.btn_image)
        editor.pick(file("a.jpg"))
        editor.send()
        server.failing = "POST news"
        editor.publish(category = 2, closes = false)
        // The upload dialog goes, so the error page's retry and publish can be tapped
        retryMended(editor)
        assertEquals(emptyList<String>(), editor.uploads())
        editor.publish(category = null)
    }

    @Test
    fun editHerItemFromItsScreenOpenedInHerFavouritesThenTheFavouritesShowTheNewText() {
        call("alice@company.example", "PUT", "news/favorites/${server.store.news.first { it.author == alice }.uuid}/add")
        shadowOf(dashboard).clickMenuItem(R.id.action_favorites)
        val favourites = open(next()) as FragmentActivity
        val list = favourites.supportFragmentManager.fragments.single() as BaseNewsListFragment
        until { favourites.findViewById<RecyclerView>(R.id.recycler_news)?.childCount == 1 }
        list.binding.recyclerNews.getChildAt(0).findViewById<View>(R.id.txt_content)!!.performClick()
        val opened = next()
        val item = openWithItsMenu(opened)
        tapPopupItem(R.id.menu_modify)
        val editing = next()
        val edit = Robolectric.buildActivity(NewsAddEditActivity::class.java, editing).setup().get()
        edit.type(R.id.input_news, "Welcome! Now with favourites.")
        edit.publish(category = null)

        // The item's screen closes with the news as edited, and the favourites show it without asking the list again
        shadowOf(item).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        until { item.isFinishing }
        val shown = list.newsViewModel.news.value
        shadowOf(favourites).receiveResult(opened, shadowOf(item).resultCode, shadowOf(item).resultIntent)
        until { texts(list.binding.recyclerNews).any { "Now with favourites" in it } }
        assertSame(shown, list.newsViewModel.news.value)
    }

    @Test
    fun postNewsWithAPollOfThreeAnswers() {
        val editor = write()
        editor.tap(R.id.btn_poll)
        editor.type(R.id.input_question, "Which day for the team lunch?")
        val answers = editor.findViewById<RecyclerView>(R.id.recycler_answers)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The third row is an add row: tapping it makes it an answer
        answers.getChildAt(2).findViewById<View>(R.id.input_edit)!!.performClick()
        idle()
        answers.layout(0, 0, 1000, 2000)
        listOf("Monday", "Wednesday", "Friday").forEachIndexed { i, it -> answers.getChildAt(i).findViewById<EditText>(R.id.input_edit)!!.setText(it) }
        val poll = stored(editor.publish(category = 3)!!)["poll"] as Map<*, *>
        assertEquals("Which day for the team lunch?", poll["questionLabel"])
        assertEquals(listOf("Monday", "Wednesday", "Friday"), (poll["answers"] as List<*>).map { (it as Map<*, *>)["label"] })
    }

    @Test
    fun postNewsWithAGifThenPlayItInTheFeed() {
        val editor = write()
        editor.type(R.id.input_news, "Friday mood")
        editor.tap(R.id.btn_gif)
        val gifs = editor.supportFragmentManager.findFragmentByTag("GIF_DIALOG_TAG")!!.requireView() as RecyclerView
        until { gifs.measure(0, 0); gifs.layout(0, 0, 1000, 1000); gifs.childCount > 0 }
        gifs.getChildAt(0).performClick()
        editor.send()
        val posted = editor.publish(category = 1)!!
        assertEquals(com.giphy.sdk.ui.GiphySdk.media.first().id, stored(posted)["gifId"])

        // In the feed, a first tap on the GIF plays it and hides its play sign; a second opens the news item
        val item = editor.backInTheFeed(posted)
        val gif = item.findViewById<View>(R.id.gif_content)!!
        gif.performClick()
        assertEquals(View.GONE, item.findViewById<View>(R.id.gif_play)!!.visibility)
        gif.performClick()
        assertEquals(posted.uuid.toString(), next().getStringExtra(NewsDetailActivity.EXTRA_NEWS_UUID))
    }

    @Test
    fun aNewsItemNeedsItsTextToGoOn() {
        val editor = write()
        val next = shadowOf(editor).optionsMenu.findItem(R.id.action_next_news)
        assertFalse(next.isEnabled)
        editor.type(R.id.input_news, "Hello")
        assertTrue(next.isEnabled)
    }

    @Test
    fun aNewsItemWithAFlaggedWordGoesToModerationOnceTheNoticeIsConfirmed() {
        val editor = write()
        editor.type(R.id.input_news, "What a badword")
        // She turns her phone while the notice shows: the editor is made again, without it, and she publishes from there
        editor.publish(category = 1, confirmed = false)
        screens.last().recreate()
        (screens.last().get() as NewsAddEditActivity).publish(category = null)
        assertEquals("What a badword", server.store.moderations.values.single()["text"])
    }

    @Test
    fun typingALinkShowsItsPagePreviewAndAYouTubeLinkItsVideoThenALinkWithoutSchemeShowsInTheFeed() {
        val editor = write()
        val card = editor.findViewById<View>(R.id.card_view_url)!!
        val video = editor.findViewById<View>(R.id.card_view_youtube_video)!!
        editor.type(R.id.input_news, "Read this ${server.base}/files/page.html")
        until { card.visibility == View.VISIBLE }
        assertEquals("Team lunch on Friday", editor.findViewById<TextView>(R.id.txt_url_title)!!.text.toString())

        // A YouTube link; the player's page then comes ready, cues the video and says so
        editor.type(R.id.input_news, "https://youtu.be/abc123")
        assertEquals(View.GONE, card.visibility)
        fun web(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = shadowOf(web(editor.findViewById(R.id.youtube_player)!!)!!)
        val bridge = page.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        idle()
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("javascript:cueVideo('abc123'"))
        bridge.sendStateChange("CUED")
        idle()
        assertEquals(View.VISIBLE, video.visibility)

        editor.type(R.id.input_news, "")
        assertEquals(View.GONE, card.visibility)
        assertEquals(View.GONE, video.visibility)

        // A link without its scheme, published: the feed shows the item
        editor.type(R.id.input_news, "Lunch, see www.example.org")
        val posted = editor.publish(category = 1)!!
        val item = editor.backInTheFeed(posted)
        until { texts(item).any { "www.example.org" in it } }
    }

    @Test
    fun aYouTubeLinkTypedOnceThePlayerIsReadyShowsItsVideo() {
        val editor = write()
        val video = editor.findViewById<View>(R.id.card_view_youtube_video)!!
        fun web(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = shadowOf(web(editor.findViewById(R.id.youtube_player)!!)!!)
        // The player's page loads once the phone is online, and then comes ready
        until { page.getJavascriptInterface("YouTubePlayerBridge") != null }
        val bridge = page.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        idle()
        editor.type(R.id.input_news, "https://youtu.be/abc123")
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("javascript:cueVideo('abc123'"))
        bridge.sendStateChange("CUED")
        idle()
        assertEquals(View.VISIBLE, video.visibility)
    }

    @Test
    fun nextRightAfterTypingGoesOnToTheCategories() {
        val editor = write()
        editor.findViewById<EditText>(R.id.input_news)!!.setText("Hello")
        shadowOf(editor).clickMenuItem(R.id.action_next_news)
        idle()
        // The editor reads the text 350 ms after the last keystroke, once the content screen has gone
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        until { editor.findViewById<ViewGroup>(R.id.chip_group_categories) != null }
    }

    /** A one-second clip as the phone's media stack reads it: its first frame and one H.264 track the compressor may pass through. */
    private fun clip(): File {
        val clip = file("clip.mp4", 4096)
        val source = DataSource.toDataSource(Uri.fromFile(clip).toString())
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val format = MediaFormat.createVideoFormat("video/avc", 640, 360).apply {
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3)
            setLong(MediaFormat.KEY_DURATION, 1_000_000)
        }
        ShadowMediaExtractor.addTrack(source, format, ByteArray(4096) { it.toByte() })
        return clip
    }

    @Test
    fun postNewsWithAVideoThroughTheUploadWorkers() {
        val editor = write()
        editor.type(R.id.input_news, "Launch day")
        editor.tap(R.id.btn_video)
        editor.pick(clip())
        idle()
        editor.publish(category = 1)
        val chain = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("VIDEO_WORKER").get() }
        until { chain().size == 5 && chain().all { it.state == WorkInfo.State.SUCCEEDED } }
        assertEquals("Launch day", server.store.news.first { it.data["video"] != null }.data["text"])
    }
}
