/*
 * Converts FeedbackReason to and from a JSON object with keys "id" and "text" through Moshi's
 * reader and writer. Reading stores each value in a local variable as its key appears, in any
 * order, and builds the object only after the JSON object closes. Writing always emits both keys
 * in a fixed order through two delegate adapters.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackReasonJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackReason>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): FeedbackReason {
    reader.beginObject()
    var id: Int? = null
    var text: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there; if a key
      // repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id fails with missingProperty, while absent text stays null.
    return FeedbackReason(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedbackReason?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FeedbackReason").append(')') }
}
