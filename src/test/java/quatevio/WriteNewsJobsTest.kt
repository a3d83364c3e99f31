package quatevio

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.chip.Chip
import com.orange.quatevio.R
import com.orange.quatevio.braodcast.NotificationActionReceiver
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Writing news from the dashboard's add button, through the editor's screens (content, poll,
 * category) and the app's own injector and WorkManager, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class WriteNewsJobsTest : StubServerJobs() {
    private fun openEditor(intent: Intent? = null): NewsAddEditActivity {
        signIn("alice@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        idle()
        println("DASH " + (dashboard as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.name + " " + it.childFragmentManager.fragments.map { c -> c.javaClass.name + " " + c.view } })
        println("DASH " + texts(dashboard.window.decorView))
        dashboard.findViewById<View>(R.id.fab_add_news)!!.performClick()
        return Robolectric.buildActivity(NewsAddEditActivity::class.java, intent ?: next()).setup().get()
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun NewsAddEditActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text).also { idle() }

    private fun NewsAddEditActivity.tap(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    /** Next on the content or poll screen, then the category chip [category] and publish. */
    private fun NewsAddEditActivity.publish(category: Int?): News {
        shadowOf(this).clickMenuItem(R.id.action_next_news)
        idle()
        if (category != null) {
            var chip: Chip? = null
            repeat(500) { chip = chip ?: findViewById<ViewGroup>(R.id.chip_group_categories)?.findViewWithTag(category); idle(); Thread.sleep(10) }
            chip!!.performClick()
        }
        shadowOf(this).clickMenuItem(R.id.action_publish_news)
        repeat(500) { if (isFinishing) return shadowOf(this).resultIntent.getParcelableExtra("EXTRA_NEWS")!!; idle(); Thread.sleep(10) }
        throw AssertionError("the editor never closed: ${texts(window.decorView)}")
    }

    /** What the image picker hands back for [files]. */
    private fun NewsAddEditActivity.pick(vararg files: File) {
        val picker = generateSequence { shadowOf(this).nextStartedActivityForResult }.last()
        val items = files.map { MediaItem(Uri.fromFile(it), Uri.fromFile(it)) }
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaPickerResult.EXTRA_ITEMS, ArrayList(items)))
        idle()
    }

    private fun file(name: String, size: Int = 64) = File(context.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    private fun stored(news: News) = server.store.news.first { it.uuid == news.uuid.toString() }.data

    @Test
    fun postNewsWithTwoPicturesAndACategoryThenEditIt() {
        val editor = openEditor()
        editor.type(R.id.input_news, "Our new office")
        editor.tap(R.id.btn_image)
        editor.pick(file("a.jpg"), file("b.jpg"))
        val posted = editor.publish(category = 2)
        assertEquals(2, (stored(posted)["pictures"] as List<*>).size)
        assertEquals("Projects", ((stored(posted)["categories"] as List<*>).single() as Map<*, *>)["label"])

        // The feed's "modify" opens the editor on the posted item
        val edit = Robolectric.buildActivity(NewsAddEditActivity::class.java, NewsAddEditActivity.newIntent(context, posted)).setup().get()
        edit.type(R.id.input_news, "Our new office, with photos")
        val edited = edit.publish(category = null)
        assertEquals(posted.uuid, edited.uuid)
        assertEquals("Our new office, with photos", stored(posted)["text"])
    }

    @Test
    fun postNewsWithAPollOfThreeAnswers() {
        val editor = openEditor()
        editor.tap(R.id.btn_poll)
        editor.type(R.id.input_question, "Which day for the team lunch?")
        val answers = editor.findViewById<RecyclerView>(R.id.recycler_answers)!!
        // The third row is an add row: tapping it makes it an answer
        answers.getChildAt(2).findViewById<View>(R.id.input_edit)!!.performClick()
        idle()
        listOf("Monday", "Wednesday", "Friday").forEachIndexed { i, it -> answers.getChildAt(i).findViewById<EditText>(R.id.input_edit)!!.setText(it) }
        val poll = stored(editor.publish(category = 3))["poll"] as Map<*, *>
        assertEquals("Which day for the team lunch?", poll["questionLabel"])
        assertEquals(listOf("Monday", "Wednesday", "Friday"), (poll["answers"] as List<*>).map { (it as Map<*, *>)["label"] })
    }

    @Test
    fun postNewsWithAGif() {
        val editor = openEditor()
        editor.type(R.id.input_news, "Friday mood")
        editor.tap(R.id.btn_gif)
        val gifs = editor.supportFragmentManager.findFragmentByTag("GIF_DIALOG_TAG")!!.requireView() as RecyclerView
        gifs.measure(0, 0)
        gifs.layout(0, 0, 1000, 1000)
        gifs.getChildAt(0).performClick()
        idle()
        assertEquals(com.giphy.sdk.ui.GiphySdk.media.first().id, stored(editor.publish(category = 1))["gifId"])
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

    private fun awaitVideoChain() {
        repeat(1000) {
            idle()
            if (WorkManager.getInstance(context).getWorkInfosForUniqueWork("VIDEO_WORKER").get().all { it.state.isFinished }) return
            Thread.sleep(20)
        }
    }

    @Test
    fun postNewsWithAVideoThroughTheUploadWorkers() {
        val editor = openEditor()
        editor.type(R.id.input_news, "Launch day")
        editor.tap(R.id.btn_video)
        editor.pick(clip())
        editor.publish(category = 1)
        awaitVideoChain()
        println(WorkManager.getInstance(context).getWorkInfosForUniqueWork("VIDEO_WORKER").get())
        val posted = server.store.news.first { it.data["video"] != null }.data
        assertEquals("Launch day", posted["text"])
    }

    @Test
    fun aNewsItemWithNoTextCannotGoOn() {
        val editor = openEditor()
        assertFalse(shadowOf(editor).optionsMenu.findItem(R.id.action_next_news).isEnabled)
    }
}
