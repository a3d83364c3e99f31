/*
 * Reads and writes HardSkill as a JSON object with a required id and an optional label. fromJson
 * fails if id is missing or null. It passes a bit mask to HardSkill's default-argument
 * constructor, so an absent label takes the property's default rather than being set explicitly.
 * That constructor is looked up by reflection once and cached in constructorRef.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HardSkillJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HardSkill>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<HardSkill>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HardSkill)"

  override fun fromJson(reader: JsonReader): HardSkill {
    var id: Int? = null
    var label: String? = null
    // Each set bit marks a parameter that should take its default. Starting from -1 (all bits set)
    // and clearing bit 1 when label is read gives -3, so only an absent label falls back to its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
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
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<HardSkill> = constructorRef ?: HardSkill::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), label, mask0, null)
  }

  override fun toJson(writer: JsonWriter, skill: HardSkill?) {
    if (skill == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values." )
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, skill.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, skill.label)
    writer.endObject()
  }
}
