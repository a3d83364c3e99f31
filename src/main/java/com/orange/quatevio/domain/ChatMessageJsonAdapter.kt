/*
 * Reads and writes ChatMessage as a JSON object whose only known key is "message", and hands the
 * nested value to the adapter Moshi supplies for ChatMessageReceive. fromJson walks the object's
 * names once and matches each against a fixed options table. toJson writes that same single key
 * back.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>() {

    /**
     * Index 0 in this table is what selectName returns for "message"; -1 stands for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message")

    private val nullableChatMessageReceiveAdapter: JsonAdapter<ChatMessageReceive?> =
            moshi.adapter(ChatMessageReceive::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"

    override fun fromJson(reader: JsonReader): ChatMessage {
        // Stays null when the key is absent; if the key appears twice, the later value wins.
        var message: ChatMessageReceive? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = nullableChatMessageReceiveAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would be left
                    // partway through the pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatMessage(message)
    }

    override fun toJson(writer: JsonWriter, value: ChatMessage?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableChatMessageReceiveAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
