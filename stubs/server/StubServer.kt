// Replaces the app's backend and chat server on this machine: REST on one port, socket.io on the next.
// Start: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.StubServerKt
//        [-Dstub.port=8080] [-Dstub.host=127.0.0.1] [-Dstub.maintenance=true]
// (not -Dexec.args: the build's prepare step reads it too)
// Uploaded files are served back under /files/, with a page to preview (/files/page.html). "PUT /stub/maintenance?on=true|false" is the stand-in
// for the maintenance status: while on, every call answers 503 (the app's maintenance screen). "PUT /stub/fail?call=GET%20styles"
// makes that one route (method, then its pattern as Api.kt writes it) answer 500, as a failing backend does; without call, none.
package stubs.server

import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class StubServer(port: Int, chatPort: Int, host: String = "127.0.0.1", seed: File = File("stubs/server/seed.json")) {
    private val http = HttpServer.create(InetSocketAddress(host, port), 0)
    val base = "http://$host:${http.address.port}"
    val store = Store(parseJson(seed.readText().replace("{base}", base)).asObj())
    val chat = Chat(store, host, chatPort)
    private val router = Router().apply { routes(store) }
    private val executor = Executors.newCachedThreadPool()
    @Volatile var maintenance = System.getProperty("stub.maintenance") == "true"
    @Volatile var failing: String? = null
    // The 500s answered to the failing route
    @Volatile var failures = 0

    init {
        http.executor = executor
        http.createContext("/") { exchange ->
            try {
                val path = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
                val query = parseQuery(exchange.requestURI.rawQuery)
                when {
                    path.firstOrNull() == "files" -> file(path.drop(1).joinToString("/"))
                        ?.let { reply(exchange, 200, it.bytes, it.type ?: "application/octet-stream") } ?: throw HttpError(404, "No such file")
                    path == listOf("stub", "maintenance") -> {
                        maintenance = query["on"]?.firstOrNull() == "true"
                        reply(exchange, 204, ByteArray(0))
                    }
                    path == listOf("stub", "fail") -> {
                        failing = query["call"]?.firstOrNull()
                        reply(exchange, 204, ByteArray(0))
                    }
                    maintenance -> throw HttpError(503, "Maintenance")
                    else -> {
                        val (route, args) = router.find(exchange.requestMethod, path)
                            ?: throw HttpError(404, "No route for ${exchange.requestMethod} /${path.joinToString("/")}")
                        val token = exchange.requestHeaders.getFirst("X-Quatevio-Authorization")?.removePrefix("Bearer ")?.trim()
                        val result = synchronized(store) {
                            if (failing == "${route.method} ${route.pattern.joinToString("/")}") {
                                failures++
                                throw HttpError(500, "Internal Server Error")
                            }
                            val me = store.tokens[token]?.let { store.users[it] }
                            if (!route.open && me == null) throw HttpError(401, if (token == null) "JWT Token not found" else "Invalid JWT Token")
                            route.handler(Call(exchange, args, query, me))
                        }
                        if (result == null || result == Unit) reply(exchange, 204, ByteArray(0))
                        else reply(exchange, 200, toJson(result).toByteArray())
                    }
                }
            } catch (e: HttpError) {
                reply(exchange, e.code, toJson(obj("code" to e.code, "message" to e.message)).toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, toJson(obj("code" to 500, "message" to e.toString())).toByteArray())
            }
        }
    }

    // Uploads, a plain square of colour for the seed's pictures ("{base}/files/seed-*.png"), or a page whose Open Graph
    // tags a link preview reads ("{base}/files/page.html")
    private fun file(name: String): Part? = synchronized(store) { store.files[name] } ?: if (name.startsWith("seed-")) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode()); fillRect(0, 0, 64, 64) }
        Part(name, name, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    } else if (name == "page.html") Part(name, name, "text/html", ("<html><head><meta property=\"og:title\" content=\"Team lunch on Friday\">" +
        "<meta property=\"og:description\" content=\"At the canteen, noon\"><meta property=\"og:image\" content=\"$base/files/seed-lunch.png\">" +
        "</head><body></body></html>").toByteArray())
    else null

    fun start() = apply {
        http.start()
        chat.server.start()
    }

    fun stop() {
        chat.server.stop()
        http.stop(0)
        executor.shutdownNow()
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: Integer.getInteger("stub.port", 8080)
    val server = StubServer(port, port + 1, System.getProperty("stub.host", "127.0.0.1")).start()
    println("[stub-server] REST on ${server.base}/, socket.io on ${server.base.substringBeforeLast(':')}:${port + 1}/chat/socket.io")
    Thread.currentThread().join()
}
