/*
 * Reads and writes PostHobby as a JSON object holding the single required string member label. The
 * read loop takes label from its matching name, overwrites it on repeats and skips unknown
 * members. After the object closes, it builds PostHobby or fails if label never appeared. The
 * write side rejects a null value and otherwise always emits label.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class PostHobbyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostHobby>() {
  private val options: Options = Options.of("label")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = "GeneratedJsonAdapter(PostHobby)"

  override fun fromJson(reader: JsonReader): PostHobby {
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null label in the JSON throws at once, because PostHobby requires a non-null String.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, so nested objects or arrays under unknown names
          // are skipped entirely.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing label throws with the reader's path, so an empty object {} fails here.
    return PostHobby(
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostHobby?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
