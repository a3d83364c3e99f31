package quatevio

/**
 * Where the backend is. The REST base URL and the chat socket URL default to the app's host; the start
 * and the tests point the app at another server with the system properties quatevio.server (REST) and
 * quatevio.chat (socket.io, the same host unless given).
 */
object ServerConfig {
    val baseUrl: String
        get() = (System.getProperty("quatevio.server") ?: "https://app.example").trimEnd('/') + "/"

    val chatUrl: String
        get() = System.getProperty("quatevio.chat") ?: baseUrl.trimEnd('/')
}
