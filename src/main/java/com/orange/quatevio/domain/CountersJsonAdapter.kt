/*
 * Reads and writes Counters as a JSON object of two ints. When a key is absent, its constructor
 * default of 0 applies through a reflectively found constructor cached in constructorRef.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountersJsonAdapter(moshi: Moshi) : JsonAdapter<Counters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unreadNotification",
            "favoriteNews")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "unreadNotification")

    @Volatile
    private var constructorRef: Constructor<Counters>? = null

    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(")
            .append("Counters").append(')').toString()

    override fun fromJson(reader: JsonReader): Counters {
        var unreadNotification = 0
        var favoriteNews = 0
        // A cleared bit marks a property read from JSON; set bits let the constructor apply its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected with unexpectedNull rather than treated as 0.
                    // Only a missing key falls back to the default.
                    unreadNotification = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unreadNotification", "unreadNotification", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    favoriteNews = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("favoriteNews", "favoriteNews", reader)
                    // Example: {"favoriteNews":3} clears bit 1, giving mask0 = 0xFFFFFFFD (-3).
                    // unreadNotification then takes its default of 0, while favoriteNews is 3.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Three int parameters (the two counts and the bitmask), then DefaultConstructorMarker, as
        // in Kotlin's synthetic default-argument constructor.
        val localConstructor = constructorRef ?: Counters::class.java.getDeclaredConstructor(
                Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        val result = localConstructor.newInstance(unreadNotification, favoriteNews, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Counters?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unreadNotification")
        // Both counts are always written, because they are non-null Ints.
        intAdapter.toJson(writer, value.unreadNotification)
        writer.name("favoriteNews")
        intAdapter.toJson(writer, value.favoriteNews)
        writer.endObject()
    }
}
