package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.NotificationCategory
import kotlinx.coroutines.runBlocking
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
    fun feedbackIsSentWithAReasonAndRefusedWithout() = runBlocking {
        signIn("alice@company.example")
        val viewModel = FeedbackViewModel(RemoteDataSourceHolder3(FeedbackRepository(FeedbackApiFactory { retrofit }.get())),
            PictureUploader(PictureRepository(PictureApiFactory { retrofit }.get())), dispatchers, connectivity)
        viewModel.loadFeedbackReasons()
        val idea = viewModel.feedbackReasons.await { it.status == ResourceStatus.SUCCESS }.data!!.first { it.text == "An idea" }

        assertEquals(400, viewModel.sendFeedback("Dark mode please", null, null).code)
        val sent = viewModel.sendFeedback("Dark mode please", idea, null)
        assertEquals(idea, sent.data!!.feedbackReason)
    }

    @Test
    fun moderationVerdictOfAHeldBackComment() {
        val alice = signIn("alice@company.example")
        val news = server.store.news.first { it.author != alice }.uuid
        call("alice@company.example", "POST", "news/$news/comments?force=true", """{"text":"What a badword"}""")
        val id = server.store.history.single { it["to"] == alice }["data"].let { (it as Map<*, *>)["contentId"] as Int }

        val viewModel = ModerationViewModel(ModerationRepository(ModerationRemoteDataSource(ModerationApiFactory { retrofit }.get())), dispatchers, connectivity)
        viewModel.loadModeration(id)
        val verdict = viewModel.moderations.await { it.status == ResourceStatus.SUCCESS }.data!!
        assertEquals("What a badword" to "Alice", verdict.text to verdict.author!!.firstName)
    }

    @Test
    fun maintenanceIsSeenUntilTheServerAnswersAgain() = runBlocking {
        val viewModel = MainViewModel(UserManager(vault, dispatchers, UserSourceFactory { database }.get()), database, dispatchers,
            CountFetcher(CountApiFactory { retrofit }.get()))
        server.maintenance = true
        viewModel.refreshStatus()
        assertEquals(503, viewModel.unreadCount.await { true })
        server.maintenance = false
        viewModel.refreshStatus()
        assertEquals(200, viewModel.unreadCount.await { it != 503 })
    }

    @Test
    fun notificationSwitchIsStoredOnTheServer() {
        val uuid = signIn("alice@company.example")
        val notifications = NotificationViewModel3(NotificationRepository(NotificationApiFactory { retrofit }.get()), users, dispatchers, connectivity)
        runBlocking { notifications.loadNotificationList() }
        val byCategory = notifications.notificationList.await { it.status == ResourceStatus.SUCCESS }.data!!.groupBy { it.category!! }
        val viewModel = UserViewModel(users, PictureUploader(PictureRepository(PictureApiFactory { retrofit }.get())), dispatchers,
            UserManager(vault, dispatchers, UserSourceFactory { database }.get()), database, connectivity)
        viewModel.getMe()
        viewModel.userState.await { it.status == ResourceStatus.SUCCESS }

        viewModel.updateNotificationChannel("notification_channel_news", false, byCategory)
        viewModel.userUpdateState.await { it.status == ResourceStatus.SUCCESS }
        viewModel.putMe(taggable = true, autoTranslate = false)
        val user = viewModel.userUpdateState.await { it.status == ResourceStatus.SUCCESS && it.data!!.isTaggable == true }.data!!
        assertEquals(false, user.subscribedNotifications!!.any { it!!.category == NotificationCategory.NEWS })
        val stored = (server.store.users[uuid]!!["subscribedNotifications"] as List<*>).map { (it as Map<*, *>)["slug"] }
        assertEquals(listOf("follower", "chat", "gamification", "moderate"), stored)
    }
}
