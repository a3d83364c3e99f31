package quatevio

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The news detail's own jobs, through its view models and the real network stack against the stub server, as Chloe. */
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

    @Test
    fun saveAPictureOfTheItem() {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = Uri.parse("${server.base}pictures/lunch.jpg")
        SaveImageAction(context, View(context), picture, Fragment(), 4).invoke()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The download's id is kept, so its completion is the one confirmed
        assertEquals(picture, shadowOf(downloads.getRequest(CachedValues.cacheTimestamp!!)).uri)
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
