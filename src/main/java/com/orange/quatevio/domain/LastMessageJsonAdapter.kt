/*
 * Converts LastMessage values to and from JSON objects with nullable string keys "sender" and
 * "message", reading and writing both through one shared String adapter. fromJson records in mask0
 * which keys it saw and skips keys it does not know. It then calls LastMessage's constructor that
 * takes a default mask, cached after its first reflective lookup. toJson writes both keys, sender
 * first.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LastMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sender",
            "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sender")

    @Volatile
    private var constructorRef: Constructor<LastMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LastMessage)"

    override fun fromJson(reader: JsonReader): LastMessage {
        var sender: String? = null
        var message: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sender = nullableStringAdapter.fromJson(reader)
                    // Each key clears its own bit: bit 0 for sender, bit 1 for message. For
                    // {"message":"hi"} only bit 1 is cleared, leaving -3, so sender takes its
                    // default of null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The looked-up constructor takes the two strings, the mask and a marker, matching the
        // four arguments passed below; if two threads race on the first call, the lookup simply
        // runs twice.
        val localConstructor: Constructor<LastMessage> = this.constructorRef
                ?: LastMessage::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                sender,
                message,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: LastMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sender")
        nullableStringAdapter.toJson(writer, value.sender)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
