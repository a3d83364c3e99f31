/*
 * Converts BlockTarget to and from a JSON object with the single key chatId, using a nullable
 * string adapter from Moshi. Unknown keys are skipped. A missing chatId and a null chatId both
 * yield a BlockTarget whose chatId is null.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class BlockTargetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockTarget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chatId")

  override fun toString(): String = "GeneratedJsonAdapter(BlockTarget)"

  override fun fromJson(reader: JsonReader): BlockTarget {
    var chatId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name other than chatId, and that name and its value are then
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          chatId = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return BlockTarget(chatId = chatId)
  }

  override fun toJson(writer: JsonWriter, value_: BlockTarget?) {
    // Only non-null values can be written; a null BlockTarget throws unless the adapter is wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatId")
    nullableStringAdapter.toJson(writer, value_.chatId)
    writer.endObject()
  }
}
