/*
 * Converts Tutorials to and from JSON with the keys "news" and "matching", both nullable booleans.
 * Both properties have default values, so reading records which keys were present in a bit mask.
 * It then builds the object through the Kotlin-generated defaults constructor, which is found by
 * reflection and cached.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TutorialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tutorials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news", "matching")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "news")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads. If two threads
   * race on the first call, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Tutorials>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Tutorials)"

  override fun fromJson(reader: JsonReader): Tutorials {
    var news: Boolean? = null
    var matching: Boolean? = null
    // All bits set means every parameter takes its default; bit 0 stands for news and bit 1 for
    // matching. For example, if only "news" is present, -1 and 0xfffffffe gives -2, so matching
    // keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          news = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          matching = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Tutorials> = this.constructorRef ?:
        Tutorials::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the constructor marker parameter.
    return localConstructor.newInstance(
        news,
        matching,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Tutorials?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    nullableBooleanAdapter.toJson(writer, value.news)
    writer.name("matching")
    nullableBooleanAdapter.toJson(writer, value.matching)
    writer.endObject()
  }
}
