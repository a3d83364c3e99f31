// Replaces the app's backend (with Http.kt, Store.kt, Api.kt, Chat.kt, StubServer.kt): JSON as plain
// maps and lists through Moshi, and the date format the app's Date adapter reads (ISO 8601, offset).
package stubs.server

import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

typealias Obj = MutableMap<String, Any?>

private val anyAdapter = Moshi.Builder().build().adapter(Any::class.java)
private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")

fun parseJson(text: String): Any? = if (text.isBlank()) null else ints(anyAdapter.fromJson(text))

fun toJson(value: Any?): String = anyAdapter.toJson(value)

// Moshi reads every number as a Double; the app's models want Int where the value is whole
private fun ints(value: Any?): Any? = when (value) {
    is Double -> if (value == Math.rint(value) && Math.abs(value) < Int.MAX_VALUE) value.toInt() else value
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to ints(it.value) }
    is List<*> -> value.mapTo(ArrayList()) { ints(it) }
    else -> value
}

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

@Suppress("UNCHECKED_CAST")
fun Any?.asObj(): Obj = this as? Obj ?: linkedMapOf()

@Suppress("UNCHECKED_CAST")
fun Any?.asList(): List<Any?> = this as? List<Any?> ?: emptyList()

fun Any?.objs(): List<Obj> = asList().map { it.asObj() }

fun date(millis: Long = System.currentTimeMillis()): String =
    dateFormat.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC))

fun millis(date: Any?): Long = (date as? String)?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() } ?: 0L
