/*
 * Reads and writes ChatMedia JSON with Moshi, using a nullable adapter for type, a non-null String
 * adapter for content and a generic adapter for convertedContent. content is required: fromJson
 * throws a JsonDataException when it is null or missing. convertedContent is not a constructor
 * parameter, so it is assigned after construction and only when its key was present.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see JsonAdapter to define your own type.
 * @see [JsonDataException] if json element is unexpected.
 */
public class ChatMediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMedia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content",
      "convertedContent")

  private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> =
      moshi.adapter<MediaType>(MediaType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "content")

  /**
   * Any resolves to Moshi's general object adapter, so convertedContent reads back as plain maps,
   * lists, strings, numbers or booleans, not as a domain type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any>(Any::class.java, emptySet(),
      "convertedContent")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "ChatMedia" + ")"

  public override fun fromJson(reader: JsonReader): ChatMedia {
    var type: MediaType? = null
    var content: String? = null
    var convertedContent: Any? = null
    // Only bit 0x4 is used, marking that the convertedContent key was read; type and content need
    // no bit because the constructor has no defaults for them.
    var mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing type key leaves null, which the constructor accepts.
        0 -> type = nullableMediaTypeAdapter.fromJson(reader)
        1 -> {
          content = stringAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
        2 -> {
          convertedContent = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 or 0x4
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatMedia(
        type = type ,
        content = content ?: throw Util.missingProperty("content", "content", reader)
    ).apply {
      // With the bit clear the property keeps the value it got at construction, so a document
      // without convertedContent leaves it null.
      this.convertedContent = if (mask0 and 0x4 == 0) this.convertedContent else
          convertedContent
    }
  }

  public override fun toJson(writer: JsonWriter, value: ChatMedia?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableMediaTypeAdapter.toJson(writer, value.type)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("convertedContent")
    nullableAnyAdapter.toJson(writer, value.convertedContent)
    writer.endObject()
  }
}
