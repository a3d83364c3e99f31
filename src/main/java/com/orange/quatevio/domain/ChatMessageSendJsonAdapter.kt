/*
 * Converts ChatMessageSend to and from a JSON object using Moshi's streaming reader and writer.
 * One adapter per property type is fetched from the Moshi instance at construction and reused in
 * both directions. Reading matches each key against a prebuilt options table by index and fills
 * local variables that start at the data class defaults. It builds the object only after the
 * closing brace. Writing emits all six keys in a fixed order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ChatMessageSend] with Moshi.
 */
public class ChatMessageSendJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessageSend>() {
  /**
   * The index order here must match the branches in fromJson, so hash is 0 and media is 5.
   */
  private val options: Options = Options.of("hash", "message", "sender", "talk", "receivers",
      "media")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfReceiverAdapter: JsonAdapter<List<Receiver>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Receiver::class.java), emptySet(),
      "receivers")

  private val nullableChatMediaAdapter: JsonAdapter<ChatMedia?> =
      moshi.adapter(ChatMedia::class.java, emptySet(), "media")

  override fun toString(): String = "GeneratedJsonAdapter(ChatMessageSend)"

  override fun fromJson(reader: JsonReader): ChatMessageSend {
    var hash: String = ""
    var message: String? = ""
    var sender: String? = ""
    var talk: String? = ""
    var receivers: List<Receiver>? = null
    var media: ChatMedia? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Because hash is non-null, an explicit JSON null throws, while a missing hash key leaves
        // the empty string.
        0 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
            reader)
        // A JSON null here replaces the empty-string default with null, and an absent key keeps
        // the empty string.
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> sender = nullableStringAdapter.fromJson(reader)
        3 -> talk = nullableStringAdapter.fromJson(reader)
        4 -> receivers = nullableListOfReceiverAdapter.fromJson(reader)
        5 -> media = nullableChatMediaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader is positioned after this object when the call
    // returns.
    reader.endObject()
    return ChatMessageSend(
        hash = hash,
        message = message,
        sender = sender,
        talk = talk,
        receivers = receivers,
        media = media
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatMessageSend?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written even for null values, and the JsonWriter's serializeNulls setting decides
    // whether such pairs appear in the output.
    writer.name("hash")
    stringAdapter.toJson(writer, value.hash)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("sender")
    nullableStringAdapter.toJson(writer, value.sender)
    writer.name("talk")
    nullableStringAdapter.toJson(writer, value.talk)
    writer.name("receivers")
    nullableListOfReceiverAdapter.toJson(writer, value.receivers)
    writer.name("media")
    nullableChatMediaAdapter.toJson(writer, value.media)
    writer.endObject()
  }
}
