package quatevio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.ui.feature.chat.message.ChatReportingDialogFragment
import io.socket.client.IO
import io.socket.client.Socket
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Alice chats in the app, from its start; Bob is a plain socket.io client of the stub chat server. */
@RunWith(RobolectricTestRunner::class)
// The bubbles are MaterialCardViews: their outline's Path.op runs through java.awt.geom.Area in the
// legacy mode, which took up to a minute for one layout of the talk
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatStartTest : StubServerJobs() {
    private fun chatId(email: String) = server.store.userByEmail(email)!!["chatId"] as String
    private val bob = socket("bob@company.example")
    private val bobReceived = LinkedBlockingQueue<JSONObject>()
    private val talk = run {
        val rooms = LinkedBlockingQueue<String>()
        bob.on("received") { bobReceived += JSONObject(it[0].toString()).getJSONObject("message") }
        bob.on("takeRoom") { rooms += JSONObject(it[0].toString()).getString("hash") }
        bob.connect()
        bob.emit("openOneToOneTalk", JSONObject().put("hash", chatId("alice@company.example")).put("context", "chat_list").toString())
        rooms.poll(5, TimeUnit.SECONDS)!!
    }

    private fun socket(email: String): Socket = IO.socket("http://127.0.0.1:$chatPort", IO.Options().apply {
        path = "/chat/socket.io"
        transports = arrayOf("websocket")
        query = "Authorization=${server.store.userByEmail(email)!!["chatToken"]}&clientid=${chatId(email)}"
    })

    @After
    fun closeSockets() {
        // As Android ends the app: its screens go, then the socket it keeps for the chat list
        closeScreens()
        SocketClientHolder.socket?.close()
        SocketClientHolder.socket = null
        bob.close()
    }

    private fun say(socket: Socket, email: String, text: String) =
        socket.emit("chatMessage", JSONObject().put("message", text).put("sender", chatId(email)).put("talk", talk).toString())

    private fun bobSays(text: String) = say(bob, "bob@company.example", text)

    private fun bobGot(text: String) = bobReceived.any { it.optString("message") == text }

    /** What Bob got shared as [type] ("image", "news"): the link or the item. */
    private fun bobShared(type: String) = bobReceived.mapNotNull { it.optJSONObject("shareable") }.firstOrNull { it["type"] == type }?.getString("content")



    private fun shows(activity: Activity, text: String) = text in texts(activity.window.decorView)

    /**
     * Alice taps [share] on [screen], shares to a colleague, picks Bob and sends the item in the chat that opens; the chat
     * closes, and back on [screen] the share is confirmed.
     */
    private fun aliceSharesWithBob(screen: Activity, share: View) {
        share.performClick()
        tapPopupItem(R.id.menu_share_private)
        // Bob is among her contacts: they have a talk
        fun bob() = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_contacts)?.children?.firstOrNull { "Bob" in texts(it) }
        until { bob() != null }
        bob()!!.performClick()
        val request = next()
        val chat = open(request)
        until { chat.findViewById<View>(R.id.floating_btn_send)?.isEnabled == true }
        chat.findViewById<View>(R.id.floating_btn_send)!!.performClick()
        until { chat.isFinishing && bobShared("news") != null }
        shadowOf(screen).receiveResult(request, shadowOf(chat).resultCode, shadowOf(chat).resultIntent)
        until { shows(screen, context.getString(R.string.news_share_confirmation_title)) }
    }

    private fun aliceStarts(): FragmentActivity {
        signIn("alice@company.example")
        return start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
    }

    /** Alice's feed, once she went through the news tutorial that opens over it the first time. */
    private fun alicesFeed(dashboard: FragmentActivity): RecyclerView {
        shadowOf(dashboard).receiveResult(generateSequence { next() }.first { it.component!!.className.endsWith(".TutorialNewsActivity") }, Activity.RESULT_OK, null)
        until { (dashboard.findViewById<RecyclerView>(R.id.recycler_news)?.childCount ?: 0) > 0 }
        return dashboard.findViewById(R.id.recycler_news)!!
    }

    /** Alice opens the chat tab and sees the talk with its last message. */
    private fun aliceOpensHerChats(dashboard: FragmentActivity = aliceStarts()): FragmentActivity {
        dashboard.findViewById<View>(R.id.chatFragment)!!.performClick()
        until { shows(dashboard, "Hi Alice") }
        return dashboard
    }

    /** ... and opens the talk. */
    private fun aliceOpensTheTalk(dashboard: FragmentActivity = aliceStarts()): FragmentActivity {
        aliceOpensHerChats(dashboard)
        dashboard.findViewById<RecyclerView>(R.id.recycler_history)!!.getChildAt(0).findViewById<View>(R.id.view_foreground)!!.performClick()
        val intent = next()
        // The chat covers the dashboard, which Android pauses and stops
        screens.last().pause().stop()
        val chat = open(intent) as FragmentActivity
        // The phone is still online: Android tells the callbacks the new screen registered
        val network = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        until { shows(chat, "Hi Alice") }
        return chat
    }

    @Test
    fun aliceAndBobWriteToEachOther() {
        bobSays("Hi Alice")
        val chat = aliceOpensTheTalk()
        until { runBlocking { database.chatMessageDao().getMessages(talk) }.any { it.message == "Hi Alice" } }
        val send = chat.findViewById<View>(R.id.floating_btn_send)!!
        assertFalse(send.isEnabled)
        chat.findViewById<TextView>(R.id.edit_text_message)!!.text = "Hello Bob"
        until { send.isEnabled }
        send.performClick()
        until { bobGot("Hello Bob") }
        bobSays("How are you?")
        until { shows(chat, "How are you?") }
        // Sent back to back, they all come before the talk's screen turns to them: each shows once, in the order sent
        val burst = listOf("The canteen", "at noon", "see you there")
        burst.forEach(::bobSays)
        val rows = chat.findViewById<RecyclerView>(R.id.recycler_messages)!!
        // laid out tall enough to hold the whole talk
        until { rows.measure(0, 0); rows.layout(0, 0, rows.width, 5000); texts(rows).filter { it in burst } == burst }
    }

    @Test
    fun aliceSharesANewsItemWithBobThenSendsHimAPicture() {
        val dashboard = aliceStarts()
        alicesFeed(dashboard).getChildAt(0).findViewById<View>(R.id.txt_content)!!.performClick()
        val detail = open(next())
        until { detail.findViewById<View>(R.id.img_btn_share)?.isShown == true }
        aliceSharesWithBob(detail, detail.findViewById(R.id.img_btn_share)!!)
        // the item she read
        assertTrue(JSONObject(bobShared("news")!!).getString("text") in texts(detail.window.decorView))
        // Alice goes back to her dashboard; Bob answers
        repeat(2) { screens.removeLast().close() }
        bobSays("Hi Alice")
        val chat = aliceOpensTheTalk(dashboard)
        val rows = chat.findViewById<RecyclerView>(R.id.recycler_messages)!!
        until { rows.children.any { it.findViewById<View>(R.id.news_chat_media)?.isShown == true } }

        chat.findViewById<View>(R.id.btn_image)!!.performClick()
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picture = File(context.cacheDir, "a.png").apply { writeBytes(png) }
        val picked = arrayListOf(MediaItem(Uri.fromFile(picture), Uri.fromFile(picture)))
        shadowOf(chat).receiveResult(next(), Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaPickerResult.EXTRA_ITEMS, picked))
        // She sends it from its preview
        val opened = next()
        val preview = open(opened)
        preview.findViewById<View>(R.id.floating_btn_send)!!.performClick()
        until { preview.isFinishing }
        shadowOf(chat).receiveResult(opened, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        until { bobShared("image") != null }
        assertEquals(png.toList(), URL(bobShared("image")).readBytes().toList())
        until { rows.children.any { it.findViewById<ImageView>(R.id.img_chat_media)?.run { isShown && drawable != null } == true } }
    }

    @Test
    fun aliceSharesANewsItemWithBobFromHerFeedThenOpensTheirTalkFromTheConfirmation() {
        val dashboard = aliceStarts()
        aliceSharesWithBob(dashboard, alicesFeed(dashboard).getChildAt(0).findViewById(R.id.img_btn_share)!!)
        dashboard.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        val chat = open(next())
        until { shows(chat, "Bob") && chat.findViewById<RecyclerView>(R.id.recycler_messages)!!.children.any { it.findViewById<View>(R.id.news_chat_media)?.isShown == true } }
    }

    @Test
    fun aliceDeletesTheTalkFromHerList() {
        bobSays("Hi Alice")
        val dashboard = aliceOpensHerChats()
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_history)!!
        val tab = dashboard.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        // What the list's ItemTouchHelper calls once Alice swiped the row away
        ChatSwipeCallback(tab.fragments.first() as ChatListFragment).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        until { !shows(dashboard, "Hi Alice") }
        // She doesn't undo: the snackbar times out and the talk is deleted for her
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); chatId("alice@company.example") in server.store.talks[talk]!!.clearedAt }
    }

    @Test
    fun aliceReportsAndBlocksBobThenUnblocksHim() {
        bobSays("Hi Alice")
        val chat = aliceOpensTheTalk()
        shadowOf(chat).clickMenuItem(R.id.action_chat_reporting)
        val messages = chat.supportFragmentManager.fragments.filterIsInstance<ChatMessagesFragment>().single()
        until { messages.childFragmentManager.fragments.any { it is ChatReportingDialogFragment } }
        val dialog = messages.childFragmentManager.fragments.filterIsInstance<ChatReportingDialogFragment>().single().dialog as AlertDialog
        dialog.findViewById<View>(R.id.checkbox_report)!!.performClick()
        dialog.findViewById<View>(R.id.checkbox_block)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val unblock = chat.findViewById<View>(R.id.txt_unblock)!!
        // Her own blocking notice comes back, and only from then on the talk leaves Bob's messages out
        until { unblock.isShown && shows(chat, chat.getString(R.string.chat_block_message)) }
        assertEquals(chatId("bob@company.example"), server.store.reports.single()["user"])
        bobSays("Are you there?")
        until { bobGot("Are you there?") }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shows(chat, "Are you there?"))

        unblock.performClick()
        // Her own unblocking notice comes back and reloads the talk, whose history replaces the list:
        // Bob writes once it has landed (the notice listed, the reload's progress gone)
        val reload = chat.findViewById<View>(R.id.progress_history)!!
        val notice = chat.getString(R.string.chat_unblock_message)
        until { server.store.talks[talk]!!.blockedAt == null && !unblock.isShown && shows(chat, notice) && reload.visibility == View.GONE }
        bobSays("Back again")
        until { shows(chat, "Back again") }
    }

    @Test
    fun aliceRatesTheMatchOnceBothWrote() {
        bobSays("Hi Alice")
        // Alice answered from her other phone
        val alicePhone = socket("alice@company.example").connect()
        say(alicePhone, "alice@company.example", "Hi Bob")
        until { server.store.talks[talk]!!.messages.size == 2 }
        alicePhone.close()
        signIn("alice@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
        dashboard.findViewById<View>(R.id.chatFragment)!!.performClick()
        fun list() = (screens.last().get() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.firstOrNull() as? ChatListFragment
        until { list()?.matchReviewDialog?.dialog?.isShowing == true }
        // She turns her phone: the screen is made again, and the review shows once
        screens.last().recreate()
        until { list()?.run { matchReviewDialog?.dialog?.isShowing == true && childFragmentManager.fragments.size == 1 } == true }
        val review = list()!!.matchReviewDialog!!.dialog!!
        review.findViewById<RatingBar>(R.id.rating_match)!!.rating = 4f
        assertEquals("A good match", review.findViewById<TextView>(R.id.txt_match_rating_level)!!.text.toString())
        review.findViewById<View>(R.id.btn_send)!!.performClick()
        val bob = server.store.userByEmail("bob@company.example")!!["uuid"]
        until { server.store.reviews.values.isNotEmpty() }
        assertEquals(mapOf("${server.store.userByEmail("alice@company.example")!!["uuid"]}/$bob" to 4), server.store.reviews)
    }
}
