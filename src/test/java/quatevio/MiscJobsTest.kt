package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.NotificationCategory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification centre, settings, feedback and push jobs, through their view models and the real
 * network stack against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest : StubServerJobs() {
    private val users = UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
        UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)

    @Test
    fun notificationCentreListsMarksReadAndDeletesAll() {
        signIn("bob@company.example")
        val alice = signIn("alice@company.example")
        val news = server.store.news.first { it.author == alice }.uuid
        call("bob@company.example", "PUT", "news/$news/like")
        call("bob@company.example", "POST", "news/$news/comments", """{"text":"Nice"}""")

        val viewModel = NotificationViewModel3(NotificationRepository(NotificationApiFactory { retrofit }.get()), users, dispatchers, connectivity)
        viewModel.fetchNotificationHistory(0)
        val history = viewModel.notificationPagination.await { it.status == ResourceStatus.SUCCESS }.data!!.notifications
        assertEquals(listOf("news_comment", "news_like"), history.map { it.notification!!.slug })
        assertEquals("Bob", history[0].initiator!!.firstName)

        viewModel.markNotificationRead(history[1].id)
        viewModel.stateResult.await { it.status == ResourceStatus.SUCCESS }
        assertEquals(listOf(false, true), server.store.history.map { it["isRead"] }.reversed())

        runBlocking { viewModel.deleteAllNotifications() }
        assertEquals(ResourceStatus.SUCCESS, viewModel.actionEvents.await { true }.content.let { it as Resource<*> }.status)
        assertEquals(0, server.store.history.count { it["to"] == alice })
    }
}
