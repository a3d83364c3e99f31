/*
 * Converts TalkInfos to and from a JSON object with the keys "user" and "talk", using one shared
 * nullable string adapter for both fields. Reading matches each key against a prebuilt option list
 * and skips unknown keys. Writing always emits both keys in a fixed order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TalkInfosJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalkInfos>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "talk")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user")

  override fun toString(): String = "GeneratedJsonAdapter(TalkInfos)"

  /**
   * A missing key and a JSON null both leave the field null. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): TalkInfos {
    var user: String? = null
    var talk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = nullableStringAdapter.fromJson(reader)
        1 -> talk = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TalkInfos(
        user = user,
        talk = talk
    )
  }

  /**
   * Null fields go to the writer as JSON null. The writer's serializeNulls setting decides whether
   * their keys appear.
   */
  override fun toJson(writer: JsonWriter, value: TalkInfos?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableStringAdapter.toJson(writer, value.user)
    writer.name("talk")
    nullableStringAdapter.toJson(writer, value.talk)
    writer.endObject()
  }
}
