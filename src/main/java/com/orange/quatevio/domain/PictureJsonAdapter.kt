package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PictureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Picture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentUrl", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Picture>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Picture)"

  override fun fromJson(reader: JsonReader): Picture {
    var contentUrl: String? = null
    var id: Int? = null
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentUrl = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks contentUrl as given, even when its JSON value is null; if the bit
          // stays set, the constructor applies the default of null.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        // id clears no bit: it has no default, so an absent id reaches the constructor as null.
        1 -> id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Picture>? = constructorRef
    val result: Constructor<Picture> = if (localConstructor == null) {
      // First use: look up the synthetic constructor that takes the two
      // properties, the bit mask of given properties and a
      // DefaultConstructorMarker, and cache it.
      Picture::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caching is racy but harmless, since a concurrent lookup yields an equivalent
              // constructor.
              constructorRef = it }
    } else {
      localConstructor
    }
    // Call the mask-constructor of Kotlin classes with optional / default parameters. It
    // uses a bit-mask to tell which parameters are present.
    return result.newInstance(contentUrl, id, `mask0`, null)
  }

  override fun toJson(writer: JsonWriter, value: Picture?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentUrl")
    nullableStringAdapter.toJson(writer, value.contentUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
