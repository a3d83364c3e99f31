package quatevio

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.orange.quatevio.braodcast.NotificationActionReceiver
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment
import com.orange.quatevio.worker.PostVideoNewsWorker
import com.orange.quatevio.worker.UploadVideoWorker
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Writing a news item in the editor (NewsViewModel.publishNews) against the stub server: with
 * pictures and a category, edited; with a poll; with a video through the upload workers.
 */
@RunWith(RobolectricTestRunner::class)
class WriteNewsJobsTest {
    private fun freePort() = ServerSocket(0).use { it.localPort }
    private val server = StubServer(freePort(), freePort()).start()
    private val context = RuntimeEnvironment.getApplication()
    private val database: QuatevioDatabase = QuatevioDatabaseFactory(Provider { context }).get()
    private val vault = LocalVaultWrapperFactory(CertificateVaultProvider(Provider { context }, NameFactory)).get()
    private val dispatchers = CoroutineDispatchers()
    private val connectivity = ConnectivityLiveData(context)
    private val retrofit = run {
        System.setProperty("quatevio.server", server.base)
        val interceptors = linkedSetOf(ConnectivityInterceptorFactory { connectivity }.get(), VaultInterceptorFactory { vault }.get(),
            Interceptor3Factory.get(), Interceptor4Factory.get())
        ServiceLocatorFactory(HttpClientFactory({ Authenticator.NONE }, SocketFactoryFactory, { interceptors }, { emptySet() }),
            ConverterFactoryFactory(MoshiFactory)).get()
    }
    private val userSource = UserSourceFactory { database }.get()
    private val newsRepository = NewsRepository2(NewsRepository3Factory { database }.get(), ApiClient(retrofit.create(NewsService::class.java)), dispatchers)
    private val uploader = PictureUploader(PictureRepository(retrofit.create(PictureApi::class.java)))

    init {
        runBlocking {
            val users = UserRepository(userSource, NewsRepository3Factory { database }.get(), UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
            val created = (users.createUser("writer@company.example") as SuccessResult).data
            PasswordRepository(PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())).sendPassword(created.uuid, "")
            val token = users.requestToken("writer@company.example", server.store.codes[created.uuid.toString()]!!)
            vault.put("user_token_jwt", (token as SuccessResult).data.token)
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        database.close()
        server.stop()
        System.clearProperty("quatevio.server")
    }

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    private fun editor() = NewsViewModel(newsRepository, uploader, dispatchers, UserManager(vault, dispatchers, userSource),
        AppSettingsRepository(AppSettingsUseCase(retrofit.create(SettingsApi::class.java))), connectivity)

    /** What the content screen leaves in the view model, then the category screen's publish. */
    private fun publish(text: String, medias: List<QuatevioMedia>, post: PostNews = PostNews()): News? {
        val viewModel = editor()
        viewModel.pendingPost = post.apply { this.text = text; rawText = text }
        viewModel.newsFilter = Message3(text, medias, NoContent, null)
        viewModel.publishNews(context, false)
        return viewModel.news.await { it.status != ResourceStatus.LOADING }.data
    }

    private fun feed() = runBlocking { newsRepository.remoteDataSource.service.getNewsPage(0, null, null, null).body()!!.news }

    private fun picture(name: String) = File(context.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    @Test
    fun postNewsWithTwoPicturesAndACategoryThenEditIt() {
        val category = NewsCategory(2, "Projects")
        val images = listOf("a.jpg", "b.jpg").map { QuatevioMedia.Image(Uri.parse("content://picked/$it"), picture(it)) }
        val posted = publish("Our new office", images, PostNews(categories = mutableSetOf(category)))!!
        assertEquals(2, posted.pictures!!.size)
        assertTrue(posted.pictures!!.all { it.id != null && it.contentUrl != null })
        val inFeed = feed().first { it.uuid == posted.uuid }
        assertEquals(listOf(2), inFeed.categories!!.map { it.id })

        // Editing keeps the uploaded pictures and changes the text
        val kept = posted.pictures!!.map { QuatevioMedia.Image.Uploaded(it) }
        val edited = publish("Our new office, with photos", kept, PostNews().apply { newsUUID = posted.uuid })!!
        assertEquals(posted.uuid, edited.uuid)
        assertEquals("Our new office, with photos", feed().first { it.uuid == posted.uuid }.text)
        assertEquals(posted.pictures!!.map { it.id }, edited.pictures!!.map { it.id })
    }

    @Test
    fun postNewsWithAPollOfThreeAnswers() {
        val answers = listOf("Monday", "Wednesday", "Friday").mapIndexed { i, label -> Poll.Answer(label = label, position = i) }
        val posted = publish("", emptyList(), PostNews(poll = Poll(answers, question = "Which day for the team lunch?")))!!
        assertEquals("Which day for the team lunch?", posted.poll!!.question)
        assertEquals(listOf("Monday", "Wednesday", "Friday"), feed().first { it.uuid == posted.uuid }.poll!!.answers!!.map { it.label })
    }

    @Test
    fun postNewsWithAGif() {
        val posted = publish("Friday mood", listOf(QuatevioMedia.Gif("xT9IgG50Fb7Mi0prBC")))!!
        assertEquals("xT9IgG50Fb7Mi0prBC", feed().first { it.uuid == posted.uuid }.gifId)
    }

    @Test
    fun theContentScreenWritesTheTextThePublishSends() {
        val editor = editor()
        val writing = WritingViewModel2(UserRepository(userSource, NewsRepository3Factory { database }.get(),
            UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers), MoshiFactory.get())
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = (if (modelClass == NewsViewModel::class.java) editor else writing) as T
        }
        // The app's analytics need a Firebase app, which the build's resources don't configure
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = NewsAddEditContentFragment().apply { viewModelFactory = factory }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        screen.binding.inputNews.setText("Team lunch on Friday")
        // The writing bar's GIF pick, then what Next keeps before the category screen publishes
        writing.setMedia(listOf(QuatevioMedia.Gif("xT9IgG50Fb7Mi0prBC")), false)
        shadowOf(Looper.getMainLooper()).idle()
        screen.updatePostNews(screen.binding.inputNews)
        editor.publishNews(context, false)

        val posted = editor.news.await { it.status != ResourceStatus.LOADING }.data!!
        assertEquals("Team lunch on Friday" to "xT9IgG50Fb7Mi0prBC", feed().first { it.uuid == posted.uuid }.let { it.text to it.gifId })
    }

}
