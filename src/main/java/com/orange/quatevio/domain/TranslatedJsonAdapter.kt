/*
 * Converts Translated to and from a JSON object with one required "text" string. Because text is
 * non-null, both a JSON null and an absent key are rejected, and each case throws its own
 * exception.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslatedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = "GeneratedJsonAdapter(Translated)"

  override fun fromJson(reader: JsonReader): Translated {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = stringAdapter.fromJson(reader)
          // This catches an explicit "text": null at once, before the loop ends.
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throw is reached only if no "text" key was seen at all. With duplicate keys, the last
    // value wins.
    return Translated(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * A null Translated itself is rejected, so callers must wrap this adapter with nullSafe() to
   * write one.
   */
  override fun toJson(writer: JsonWriter, value: Translated?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
