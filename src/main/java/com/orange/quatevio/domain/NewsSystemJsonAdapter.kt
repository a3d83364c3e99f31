/*
 * Reads and writes NewsSystem as a JSON object through Moshi. One String adapter handles the three
 * text fields, and Moshi's adapter for NewsSystem.Target handles the nested object. While reading,
 * a bitmask records which keys appeared. The object is then built through the Kotlin
 * default-arguments constructor, so absent keys keep the class's own defaults.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsSystemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSystem>() {
    /**
     * Key order fixes the indices that selectName returns, so reordering it means renumbering the
     * when branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "pictureUrl", "target")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableTargetAdapter: JsonAdapter<NewsSystem.Target?> =
        moshi.adapter(NewsSystem.Target::class.java, emptySet(), "target")

    @Volatile
    private var constructorRef: Constructor<NewsSystem>? = null

    override fun fromJson(reader: JsonReader): NewsSystem? {
        var title: String? = null
        var body: String? = null
        var pictureUrl: String? = null
        var target: NewsSystem.Target? = null
        // Every set bit means "use the default", and each key read clears its bit; e.g. reading
        // only title and target clears bits 0 and 3, turning -1 into -10 and leaving body and
        // pictureUrl at their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // 4294967294L.toInt() is -2, which has every bit set except bit 0; the later
                    // branches clear bits 1, 2 and 3 the same way.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }
                3 -> {
                    target = nullableTargetAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NewsSystem> =
            constructorRef ?: NewsSystem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            NewsSystem.Target::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // The trailing null fills the marker parameter. A key present with a null value still
        // cleared its bit, so the field becomes null rather than its default.
        return localConstructor.newInstance(title, body, pictureUrl, target, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsSystem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.name("target")
        nullableTargetAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsSystem)"
    }
}
