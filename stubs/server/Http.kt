// Replaces the app's backend: the HTTP side, a small router on the JDK's com.sun.net.httpserver.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class HttpError(val code: Int, message: String) : Exception(message)

class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray)

class Call(val exchange: HttpExchange, val args: List<String>, val query: Map<String, List<String>>, val me: Obj?) {
    val bytes: ByteArray = exchange.requestBody.readBytes()
    val body: Obj by lazy { parseJson(String(bytes)).asObj() }
    val user: Obj get() = me ?: throw HttpError(401, "JWT Token not found")
    val uuid: String get() = user["uuid"] as String
    val base: String get() = "http://" + exchange.requestHeaders.getFirst("Host")

    fun q(name: String): String? = values(name).firstOrNull()
    fun qs(name: String): List<String> = values(name).flatMap { it.split(',') }.filter { it.isNotEmpty() }
    private fun values(name: String) = query[name].orEmpty() + query["$name[]"].orEmpty()
    fun offset() = q("offset")?.toIntOrNull() ?: 0
    fun limit(default: Int = 10) = q("limit")?.toIntOrNull() ?: default

    fun parts(): List<Part> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"') ?: return emptyList()
        // Latin-1 keeps every byte as one char, so the file bytes come back unchanged
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { it.startsWith("\r\n") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            Part(Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "",
                Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                Regex("(?i)content-type: *(\\S+)").find(head)?.groupValues?.get(1),
                content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

class Route(val method: String, val pattern: List<String>, val open: Boolean, val handler: Call.() -> Any?)

class Router {
    val routes = ArrayList<Route>()

    fun on(method: String, pattern: String, open: Boolean = false, handler: Call.() -> Any?) {
        routes += Route(method, pattern.split('/'), open, handler)
    }

    // "api/", "api/v1/" and "user/" (for "users/") are optional: the app names paths both ways
    fun find(method: String, path: List<String>): Pair<Route, List<String>>? {
        var segments = path
        if (segments.firstOrNull() == "api") segments = segments.drop(1)
        if (segments.firstOrNull() == "v1") segments = segments.drop(1)
        if (segments.firstOrNull() == "user") segments = listOf("users") + segments.drop(1)
        for (route in routes) {
            if (route.method != method && !(route.method == "PUT" && method == "PATCH")) continue
            if (route.pattern.size != segments.size) continue
            if (route.pattern.indices.all { route.pattern[it] == "*" || route.pattern[it] == segments[it] }) {
                return route to route.pattern.indices.filter { route.pattern[it] == "*" }.map { segments[it] }
            }
        }
        return null
    }
}

fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
    .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    .groupBy({ it.first }, { it.second })

fun reply(exchange: HttpExchange, code: Int, body: ByteArray, type: String = "application/json") {
    if (body.isNotEmpty()) exchange.responseHeaders.set("Content-Type", type)
    exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) exchange.responseBody.write(body)
    exchange.close()
}
