/*
 * Converts Talk to and from a JSON object that holds one nullable "talk" string. Unknown keys are
 * skipped while reading. An absent key and a JSON null both produce a Talk whose talk is null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TalkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Talk>() {
  private val options: JsonReader.Options = JsonReader.Options.of("talk")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "talk")

  override fun toString(): String = "GeneratedJsonAdapter(Talk)"

  override fun fromJson(reader: JsonReader): Talk {
    var talk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> talk = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Talk(
        talk = talk
    )
  }

  /**
   * A null Talk itself is rejected, so callers must wrap this adapter with nullSafe() to write
   * one.
   */
  override fun toJson(writer: JsonWriter, value: Talk?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("talk")
    nullableStringAdapter.toJson(writer, value.talk)
    writer.endObject()
  }
}
