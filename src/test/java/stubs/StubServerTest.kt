/*
 * Exercises the stub server from outside, over real HTTP with OkHttp and over socket.io, as two
 * signed-in users. Each test gets a fresh server on two free ports, one for HTTP calls through
 * server.base and one for chat. The first test signs in, posts a news item, likes it and reads the
 * resulting notification; the second opens a one-to-one talk and sends a message across. Sockets
 * opened during a test are kept in a list so tearDown can close them before the server stops.
 */
package stubs

import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Obj
import stubs.server.StubServer
import stubs.server.asObj
import stubs.server.objs
import stubs.server.parseJson
import stubs.server.toJson
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    /**
     * Port 0 lets the system pick an unused port; use closes the probe socket so the stub server
     * can bind that number.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }
    private val chatPort = freePort()
    private val server = StubServer(freePort(), chatPort).start()
    private val client = OkHttpClient()
    private val sockets = ArrayList<Socket>()

    @After
    fun tearDown() {
        // Sockets close first, while the server is still up to see them go.
        sockets.forEach { it.close() }
        server.stop()
    }

    private val Pair<Int, Any?>.json get() = second.asObj()

    /**
     * GET sends no body; any other method sends body as JSON, or an empty string when body is
     * null. Returns the status code with the parsed response body.
     */
    private fun call(method: String, path: String, body: Any? = null, token: String? = null): Pair<Int, Any?> {
        val request = Request.Builder().url(server.base + "/" + path)
            .method(method, if (method == "GET") null else (body?.let { toJson(it) } ?: "").toRequestBody("application/json".toMediaType()))
        // The token travels as a Bearer value in the app's own header, not the standard
        // Authorization one.
        token?.let { request.header("X-Quatevio-Authorization", "Bearer $it") }
        client.newCall(request.build()).execute().use { return it.code to parseJson(it.body!!.string()) }
    }

    /**
     * Creates the user, asks for a code by email and reads it straight from server.store.codes. A
     * password with an extra leading "x" must get 401 before the real code returns a token.
     */
    private fun signIn(email: String): String {
        val uuid = call("POST", "users", mapOf("email" to email)).json["uuid"] as String
        assertEquals(204, call("POST", "api/password/send?uuid=$uuid&support=email").first)
        val code = server.store.codes[uuid]!!
        assertEquals(401, call("POST", "api/login_check", mapOf("email" to email, "password" to "x$code")).first)
        return call("POST", "api/login_check", mapOf("email" to email, "password" to code)).json["token"] as String
    }

    @Test
    fun signInPostAndLike() {
        val alice = signIn("alice@company.example")
        val bob = signIn("bob@company.example")
        assertEquals(401, call("GET", "users/me", token = "nope").first)
        assertEquals("Alice", call("GET", "users/me", token = alice).json["firstname"])

        val posted = call("POST", "api/news?force=false", mapOf("text" to "Hello from the test", "categories" to listOf(mapOf("id" to 2))), alice)
        assertEquals(200, posted.first)
        val uuid = posted.json["uuid"] as String
        // Bob's feed, sorted by publication date, must start with Alice's fresh item.
        val feed = call("GET", "api/news?offset=0&sort=publication_date", token = bob).json["news"].objs()
        assertEquals(uuid, feed[0]["uuid"])

        // One like from Bob gives upvoteCount 1, Bob as last upvoter, and one unread news_like
        // notification for Alice.
        assertEquals(204, call("PUT", "api/news/$uuid/like", token = bob).first)
        val liked = call("GET", "api/news/$uuid", token = alice).json
        assertEquals(1, liked["upvoteCount"])
        assertEquals("Bob", liked["lastUpvoterFirstname"])
        val history = call("GET", "api/notifications/me/history?offset=0", token = alice).json["notifications"].objs()
        assertEquals("news_like", history[0]["notification"].asObj()["slug"])
        assertEquals(1, call("GET", "users/me/counters", token = alice).json["unreadNotification"])
    }

    @Test
    fun chatMessageReachesTheOtherSide() {
        val alice = call("GET", "users/me", token = signIn("alice@company.example")).json
        val bobToken = signIn("bob@company.example")
        val bob = call("GET", "users/me", token = bobToken).json
        val events = LinkedBlockingQueue<Pair<String, String>>()
        // Every listener pushes its event name and first argument into the one shared queue, so
        // connect must be awaited (up to 10 seconds) before other events are read.
        fun connect(user: Obj, vararg names: String): Socket {
            val options = IO.Options()
            options.path = "/chat/socket.io"
            options.query = "Authorization=${user["chatToken"]}&clientid=${user["chatId"]}"
            options.transports = arrayOf("websocket")
            val socket = IO.socket("http://127.0.0.1:$chatPort", options)
            for (name in names) socket.on(name) { args -> events.add(name to args[0].toString()) }
            socket.on(Socket.EVENT_CONNECT) { events.add("connect" to "") }
            sockets += socket
            socket.connect()
            assertEquals("connect", events.poll(10, TimeUnit.SECONDS)?.first)
            return socket
        }
        val aliceSocket = connect(alice, "takeRoom")
        connect(bob, "newRoom", "received")

        aliceSocket.emit("openOneToOneTalk", toJson(mapOf("hash" to bob["chatId"], "context" to "chat_list")))
        // Taking two events into a map accepts takeRoom and newRoom in either order; a 10-second
        // timeout yields null and ends the sequence early.
        val received = generateSequence { events.poll(10, TimeUnit.SECONDS) }.take(2).toMap()
        val talk = parseJson(received["takeRoom"]!!).asObj()["hash"] as String
        assertEquals(talk, received["newRoom"])

        aliceSocket.emit("chatMessage", toJson(mapOf("message" to "Hi Bob", "sender" to alice["chatId"], "talk" to talk,
            "receivers" to listOf(mapOf("hash" to bob["chatId"])))))
        val (event, payload) = events.poll(10, TimeUnit.SECONDS)!!
        assertEquals("received", event)
        val message = parseJson(payload).asObj()["message"].asObj()
        assertEquals("Hi Bob", message["message"])
        assertEquals(alice["chatId"], message["sender"])

        // Bob's talk list then holds one talk whose last message is Alice's, counted as one new
        // message.
        val talks = call("GET", "chat/talks", token = bobToken).second.objs()
        assertEquals("Hi Bob", talks.single()["lastMessage"].asObj()["message"])
        assertTrue(talks.single()["newMessage"] == 1)
    }
}
