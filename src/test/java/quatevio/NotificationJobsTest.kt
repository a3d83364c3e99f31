package quatevio

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import com.orange.quatevio.notification.QuatevioFirebaseMessagingService
import io.socket.client.IO
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf

/** The notification centre and pushes, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest : StubServerJobs() {
    /** Bob likes and comments on Alice's news item, in his own app. */
    private fun bobLikesAndComments(): String {
        signIn("bob@company.example")
        val alice = signIn("alice@company.example")
        val news = server.store.news.first { it.author == alice }.uuid
        call("bob@company.example", "PUT", "news/$news/like")
        call("bob@company.example", "POST", "news/$news/comments", """{"text":"Nice"}""")
        return alice
    }

    @Test
    fun aUserOpensMarksReadAndDeletesTheirNotifications() {
        val alice = bobLikesAndComments()
        val screen = notificationCentre(start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity"))
        // The list is out of the screen while the first page loads
        until { screen.findViewById<RecyclerView>(R.id.recycler_notifications)?.childCount == 2 }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_notifications)!!

        // The like (the older one) opens its news item and is read on the server
        list.getChildAt(1).performClick()
        assertEquals("com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity", next().component!!.className)
        until { server.store.history.map { it["isRead"] } == listOf(true, false) }

        shadowOf(screen).clickMenuItem(R.id.notification_delete_all)
        until { server.store.history.none { it["to"] == alice } && list.adapter!!.itemCount == 0 }
    }

    @Test
    fun aNewsItemDeletedOnTheScreenANotificationOpenedLeavesTheServerAndTheFeed() {
        val alice = bobLikesAndComments()
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        val screen = notificationCentre(dashboard)
        // The list is in the screen once its first page has come
        until { screen.findViewById<RecyclerView>(R.id.recycler_notifications)?.childCount == 2 }
        screen.findViewById<RecyclerView>(R.id.recycler_notifications)!!.getChildAt(1).performClick()
        deleteOnItsScreen(screen, next())
        until { server.store.news.none { it.author == alice } }

        // Back on the dashboard, the feed is asked again
        screen.finish()
        shadowOf(dashboard).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val feed = dashboard.findViewById<RecyclerView>(R.id.recycler_news)!!
        until { texts(feed).none { "Welcome to the new app!" in it } && texts(feed).any { "The new build pipeline is live." in it } }
    }

    private fun chatId(email: String) = server.store.userByEmail(email)!!["chatId"] as String

    /** Bob writes to Alice from his chat client, a plain socket.io client of the stub chat server. */
    private fun bobWritesToAlice() {
        val bob = IO.socket("http://127.0.0.1:$chatPort", IO.Options().apply {
            path = "/chat/socket.io"
            transports = arrayOf("websocket")
            query = "Authorization=${server.store.userByEmail("bob@company.example")!!["chatToken"]}&clientid=${chatId("bob@company.example")}"
        }).connect()
        try {
            val alice = JSONObject().put("hash", chatId("alice@company.example"))
            bob.emit("openOneToOneTalk", alice.toString())
            bob.emit("chatMessage", JSONObject().put("message", "Hi Alice").put("receivers", JSONArray().put(alice)).toString())
            until { server.store.history.any { (it["notification"] as Map<*, *>)["slug"] == "chat" } }
        } finally {
            bob.close()
        }
    }

    @Test
    fun eachNotificationOpensTheScreenOfItsCategory() {
        val alice = bobLikesAndComments()
        call("bob@company.example", "PUT", "users/$alice/follow")
        val bobs = server.store.news.first { it.author != alice }.uuid
        // A comment the moderation holds back, then one that counts for the Talker badge, whose first level she collects
        call("alice@company.example", "POST", "news/$bobs/comments?force=true", """{"text":"What a badword"}""")
        call("alice@company.example", "POST", "news/$bobs/comments", """{"text":"Agreed"}""")
        call("alice@company.example", "PUT", "gamification/badges/2/levels/21/collect")
        // Bob's news item the moderation holds back: Alice is an admin
        call("bob@company.example", "POST", "news?force=true", """{"text":"Another badword"}""")
        bobWritesToAlice()
        // She went through the news tutorial before: no screen opens over the dashboard's meanwhile
        call("alice@company.example", "PUT", "users/me", """{"tutorials":{"news":true}}""")
        val centre = notificationCentre(start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")) as BaseInjectedActivity
        // The list is out of the screen while the first page loads
        until { centre.findViewById<RecyclerView>(R.id.recycler_notifications)?.adapter?.itemCount == 7 }
        val list = centre.findViewById<RecyclerView>(R.id.recycler_notifications)!!
        fun tap(slug: String): Intent {
            val position = (list.adapter as NotificationHistoryAdapter).items.indexOfFirst { it.notification?.slug == slug }
            list.scrollToPosition(position)
            until { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return next()
        }

        // The talk, once the screen knows who she is in the chat
        ViewModelProvider(centre, centre.viewModelFactory)[NotificationViewModel3::class.java].userLiveData.success()
        val talk = tap("chat")
        assertEquals(ChatActivity::class.java.name, talk.component!!.className)
        assertEquals(server.store.talks.keys.single(), talk.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_TALK_HASH"))
        assertEquals(NewsDetailActivity::class.java.name, tap("news_like").component!!.className)
        val anchor = tap("news_comment")
        assertEquals(NewsCommentAnchorActivity::class.java.name, anchor.component!!.className)
        // Its comment fails to come first: the error page loads it again on a tap only
        server.failing = "GET news/*/comments/*"
        val comment = open(anchor)
        retryMended(comment, 1)
        until { "Nice" in texts(comment.window.decorView) }
        val moderation = tap("moderate")
        assertEquals(ModerationActivity::class.java.name, moderation.component!!.className)
        assertEquals(server.store.moderations.values.single { it["author"] == alice }["id"], moderation.getIntExtra("EXTRA_ID", 0))
        // What awaits an admin's moderation is on the admin site
        assertEquals("https://portal.example/admin", tap("admin_news_to_moderate").data.toString())
        // The badges, and a follower: her own profile on its second tab (the badges)
        for (slug in listOf("gamification", "follower")) {
            val badges = tap(slug)
            assertEquals(ProfileActivity::class.java.name, badges.component!!.className)
            assertEquals(1, badges.getIntExtra(ProfileActivity.TAB_TO_OPEN_EXTRA, 0))
        }
    }

    @Test
    fun aCommentNotificationOpensItsCommentOnTheAnchorScreenAlreadyOpen() {
        val alice = bobLikesAndComments()
        call("bob@company.example", "POST", "news/${server.store.news.first { it.author == alice }.uuid}/comments", """{"text":"Well done"}""")
        val centre = notificationCentre(start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity"))
        until { centre.findViewById<RecyclerView>(R.id.recycler_notifications)?.childCount == 3 }
        val list = centre.findViewById<RecyclerView>(R.id.recycler_notifications)!!
        list.getChildAt(1).performClick()
        val anchor = open(next())
        until { "Nice" in texts(anchor.window.decorView) }

        // The newer comment's notification: Android brings the open screen to the front with it, and
        // relaunches a recreated screen with the intent it set last
        list.getChildAt(0).performClick()
        val screen = screens.last().newIntent(next())
        ReflectionHelpers.setField(screen, "intent", screen.get().intent)
        until { texts(screen.get().window.decorView).let { "Well done" in it && "Nice" !in it } }
    }

    /** The host's part: Play services answers the token requests Firebase Messaging sends it with [token]. */
    private fun playServicesGives(token: String) {
        // Its client in the app starts afresh: Robolectric keeps one process across tests, where an earlier app may have left it mid-bind
        Class.forName("com.google.android.gms.cloudmessaging.zzv").getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
        val gms = Messenger(Handler(Looper.getMainLooper()) { request ->
            request.replyTo.send(Message.obtain().apply { arg1 = request.arg1; data = bundleOf("ack" to true, "data" to bundleOf("registration_id" to token)) })
            true
        })
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "com.google.android.gms.gcm.GcmService"), gms.binder)
    }

    @Test
    fun theDashboardSendsItsPushTokenAndAPushOpensItsNews() {
        val alice = signIn("alice@company.example")
        playServicesGives("push-token-alice")
        start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        until { server.store.users[alice]!!["notificationToken"] == "push-token-alice" }
        val news = server.store.news.first().uuid
        // The app in the foreground (androidx.startup's provider, which would drive the process lifecycle, is not in the manifest)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        try {
            val service = Robolectric.buildService(QuatevioFirebaseMessagingService::class.java).create().get()
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.notification.title", "Bob")
                putString("gcm.notification.body", "likes your news")
                putString("notification_id", "7")
                putString("content_type", "news")
                putString("content_uuid", news)
            }))
            val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
            until { manager.allNotifications.isNotEmpty() }
            val shown = manager.allNotifications.single()
            assertEquals("in_app", shown.channelId)
            assertEquals(setOf("channel_chat", "channel_gamification", "channel_style", "channel_news", "channel_profile", "channel_follower", "in_app"),
                manager.notificationChannels.map { it.id }.toSet())
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals("com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity", opens.component!!.className)
        } finally {
            (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        }
    }

    @Test
    fun theLauncherBadgeShowsTheUnreadCount() {
        bobLikesAndComments()
        // A launcher that takes badge counts, as many do
        val receiver = ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver")
        shadowOf(context.packageManager).addReceiverIfNotPresent(receiver)
        shadowOf(context.packageManager).addIntentFilterForReceiver(receiver, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        until { shadowOf(context).broadcastIntents.any { it.getIntExtra("badge_count", 0) == 2 } }
    }
}
