/*
 * Converts SpokenLanguage to and from JSON objects with keys "id" and "label". fromJson requires
 * id and records in mask0 whether label appeared. It builds the object through the cached
 * default-argument constructor, so an absent label takes its default. toJson writes both keys in
 * order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpokenLanguageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpokenLanguage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<SpokenLanguage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SpokenLanguage)"

  override fun fromJson(reader: JsonReader): SpokenLanguage {
    var id: Int? = null
    var label: String? = null
    reader.beginObject()
    // All bits set means every defaultable parameter uses its default. Reading "label" clears bit
    // 1 (0xfffffffd), so mask0 becomes -3 and the given label is used.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here; a missing id fails when the object is built.
        0 -> {
          // id was declared non-null, so fail
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up once and stored in constructorRef. The trailing int and marker parameters receive
    // the mask and a null marker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SpokenLanguage> =
        this.constructorRef ?: SpokenLanguage::class.java.getDeclaredConstructor(Int::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        label,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SpokenLanguage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
