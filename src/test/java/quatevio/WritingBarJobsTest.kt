package quatevio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.orange.quatevio.domain.QuatevioMedia
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.googlecompat.GoogleCompatEmojiProvider
import com.orange.quatevio.ui.feature.writing.WritingFragment
import com.orange.quatevio.ui.feature.writing.WritingPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The writing bar that chat and comments embed: text to a message, a picked picture to the preview screen. */
@RunWith(RobolectricTestRunner::class)
class WritingBarJobsTest : StubServerJobs() {
    private val viewModel = WritingViewModel2(UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
        UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers), MoshiFactory.get())
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val bar = WritingFragment()

    init {
        bar.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        }
        // The bar's analytics need a Firebase app, which the build's resources don't configure
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        }
        // The emoji picker's provider, as the application installs it
        EmojiManager.install(GoogleCompatEmojiProvider(EmojiCompat.init(BundledEmojiCompatConfig(context))))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
        viewModel.setViewConfig(ViewConfig(isPreview = false, withMedia = false, isStandalone = true))
    }

    @Test
    fun typedTextIsSentAsTheMessage() {
        val sent = mutableListOf<String>()
        // What the host (chat, comments) does with the message it is handed
        viewModel.sendMerged.observeForever { (message, send) -> send.handle("HOST") { sent += message.text } }
        bar.binding.editTextMessage.setText("See you at noon")
        bar.binding.floatingBtnSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("See you at noon"), sent)
    }

    @Test
    fun aPickedPictureOpensThePreview() {
        bar.binding.btnImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)

        val picked = MediaItem(Uri.parse("file:///sdcard/a.jpg"), Uri.parse("content://media/1"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaPickerResult.EXTRA_ITEMS, arrayListOf(picked)))
        shadowOf(Looper.getMainLooper()).idle()
        val preview = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WritingPreviewActivity::class.java.name, preview.component!!.className)
        val media = preview.getParcelableExtra<Message3>(WritingPreviewActivity.MESSAGE_EXTRA)!!.quatevioMedias.single() as QuatevioMedia.Image
        assertEquals("/sdcard/a.jpg", media.compressedFile!!.path)
    }
}
