/*
 * Converts Video objects to and from JSON objects with the keys id, contentUrl and thumbnail,
 * handing each value to a nullable adapter obtained from Moshi. Reading collects the three values
 * and a bitmask of which optional ones were present. It then builds the Video through a reflected
 * constructor that handles default values; the adapter looks that constructor up once and caches
 * it. Writing emits all three keys, passing nulls on to the per-type adapters.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches 0, 1 and
   * 2 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "contentUrl", "thumbnail")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullablePictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter(Picture::class.java, emptySet(), "thumbnail")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; two racing first calls may
   * each look it up, and whichever result is stored is used.
   */
  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Video)"

  override fun fromJson(reader: JsonReader): Video {
    reader.beginObject()
    var id: Int? = null
    var url: String? = null
    var thumbnail: Picture? = null
    // A cleared bit marks a property read from JSON; set bits use the constructor's defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          // Clears bit 1. JSON holding only contentUrl ends with mask0 = -1 and 0xfffffffd, which
          // is -3, so thumbnail still takes its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          thumbnail = nullablePictureAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Video> = this.constructorRef
        ?: Video::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            Picture::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        url,
        thumbnail,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Video?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("contentUrl")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("thumbnail")
    nullablePictureAdapter.toJson(writer, value.thumbnail)
    writer.endObject()
  }
}
