package quatevio

import android.net.Uri
import com.orange.quatevio.domain.Receiver
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Talk
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Alice shares a picture and a news item through the app's view model and socket; Bob is a plain socket.io client of the stub
 * chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : StubServerJobs() {
    private val moshi = MoshiFactory.createMoshi()
    private fun user(email: String) = server.store.users.values.first { it["email"] == email }
    private val alice = user("alice@company.example")
    private val bobChat = user("bob@company.example")["chatId"] as String
    private val service = ChatService(vault, database.chatMessageDao(), dispatchers, ApiRequest2(ChatApiFactory { retrofit }.get()), ChatRepository(moshi))
    private val viewModel = run {
        server.store.tokens["alice-token"] = alice["uuid"] as String
        vault.put("user_token_jwt", "alice-token")
        // What LoginPasswordFragment stores for the chat
        vault.put("user_chat_id", alice["chatId"] as String)
        vault.put("user_chat_token", alice["chatToken"] as String)
        val users = UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
            UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
        ChatViewModel(moshi, service, PictureUploader(PictureRepository(PictureApiFactory { retrofit }.get())), users, connectivity, dispatchers)
    }
    private val bob: Socket = IO.socket("http://127.0.0.1:$chatPort", IO.Options().apply {
        path = "/chat/socket.io"
        transports = arrayOf("websocket")
        query = "Authorization=${user("bob@company.example")["chatToken"]}&clientid=$bobChat"
    })
    private val bobReceived = LinkedBlockingQueue<JSONObject>()

    @After
    fun closeSockets() {
        SocketClientHolder.socket?.close()
        SocketClientHolder.socket = null
        bob.close()
    }

    /** Both sides connected, and the talk Alice opened with Bob, as ChatMessagesFragment opens it. */
    private fun openTalk(): String {
        bob.on("received") { bobReceived += JSONObject(it[0].toString()).getJSONObject("message") }
        bob.connect()
        viewModel.subscribeToChat()
        val api = service.api
        SocketClientHolder.connect(api.userChatId, api.userChatToken)
            .emit("openOneToOneTalk", api.receiverAdapter.toJson(Receiver(bobChat, "chat_list")))
        return viewModel.takeRoom.await { true }.hash!!
    }

    private fun bobGets() = bobReceived.poll(5, TimeUnit.SECONDS)!!

    private fun bobSays(talk: String, text: String, media: JSONObject? = null) =
        bob.emit("chatMessage", JSONObject().put("message", text).put("sender", bobChat).put("talk", talk).put("media", media).toString())

    private fun aliceReads(text: String) = viewModel.chatMessage.await { it.message?.message == text }.message!!

    @Test
    fun shareAPictureAndANews(): Unit = runBlocking {
        val talk = openTalk()
        val me = service.api.userChatId
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // As ChatMessagesFragment sends what the writing box gives: the picture is uploaded first
        viewModel.sendChatMessage(Message3("", listOf(QuatevioMedia.Image(Uri.fromFile(file), file)), NoContent, null), talk, me)
        val image = bobGets().getJSONObject("shareable")
        assertEquals("image" to byteArrayOf(1, 2, 3).toList(), image.getString("type") to URL(image.getString("content")).readBytes().toList())

        val news = NewsServiceFactory { retrofit }.get().getNewsPage(0, null, null, null).body()!!.news.first()
        viewModel.sendChatMessage(Message3("", emptyList(), NoContent, "News" to news), talk, me)
        assertEquals("news", bobGets().getJSONObject("shareable").getString("type"))
        bobSays(talk, "Read this", JSONObject().put("type", "news").put("content", moshi.adapter(News::class.java).toJson(news)))
        val shared = viewModel.toChatItem(aliceReads("Read this")) as DefaultMessage
        assertEquals(news.uuid, (shared.media!!.convertedContent as News).uuid)

        // Kept for reading offline (what the talk shows before the server answers), and the whole
        // talk as the server tells it again
        viewModel.processIncoming(viewModel.chatMessage.value!!.message!!)
        repeat(100) { if (viewModel.loadChatHistory(talk).isEmpty()) Thread.sleep(20) }
        viewModel.viewModelScope.launch { viewModel.fetchChatHistory(talk) }
        assertEquals(listOf("Read this"), viewModel.historyResult.await { true }.data!!.map { it.message })
        viewModel.getTalkMessages(Talk(talk))
        assertEquals(3, viewModel.receivedMessages.await { true }.size)
    }
}
