/*
 * Reads and writes ServerConversationNotif objects as JSON objects with keys "talk" and "user",
 * both nullable strings. fromJson walks the object once, matching each key against the options
 * table, and builds the result only after endObject. toJson writes both keys in a fixed order. One
 * string adapter taken from the Moshi instance serves both fields.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServerConversationNotifJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerConversationNotif>() {
  private val options: JsonReader.Options = JsonReader.Options.of("talk", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "talk")

  override fun toString(): String = "GeneratedJsonAdapter(ServerConversationNotif)"

  override fun fromJson(reader: JsonReader): ServerConversationNotif {
    var talk: String? = null
    var user: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key. A repeated key
      // overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          talk = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          user = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerConversationNotif(
        talk = talk,
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value: ServerConversationNotif?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("talk")
    nullableStringAdapter.toJson(writer, value.talk)
    writer.name("user")
    nullableStringAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
