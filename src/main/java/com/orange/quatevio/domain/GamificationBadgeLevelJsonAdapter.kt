/*
 * Converts GamificationBadgeLevel to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each one to an index in options. It reads the value with the adapter
 * for that type and records in mask0 which optional properties were present. It then builds the
 * object through the class's reflective defaults constructor, cached in constructorRef, so absent
 * keys take the constructor's defaults. toJson writes all nine keys back in the same order, and id
 * is the only property whose absence makes reading fail.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [GamificationBadgeLevel].
 */
class GamificationBadgeLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GamificationBadgeLevel>() {

  /**
   * Holds the result of the reflective constructor lookup in fromJson. It is volatile so a value
   * set by one thread is seen by others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GamificationBadgeLevel>? = null

  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "description", "level", "pictureUrl", "threshold", "pointGain", "trophyGain",
      "completed", "counter")

  /**
   * This non-null adapter is used only for id, so a JSON null there fails instead of producing a
   * null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Shared by description and pictureUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Shared by level, threshold, pointGain, trophyGain and counter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "level")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GamificationBadgeLevel").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
  override fun fromJson(reader: JsonReader): GamificationBadgeLevel {
    var id: Int? = null
    var description: String? = null
    var level: Int? = null
    var pictureUrl: String? = null
    var threshold: Int? = null
    var pointGain: Int? = null
    var trophyGain: Int? = null
    var completed: Boolean? = null
    var counter: Int? = null
    // Holds one bit per constructor parameter, all set at the start. With the defaults
    // constructor, a set bit n means parameter n takes its default. Bit 0 is never cleared because
    // id must always be supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id throws here, while a missing id is caught only after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 so description comes from the JSON, even when the value read was null.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          level = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          threshold = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          pointGain = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          trophyGain = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          completed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          counter = nullableIntAdapter.fromJson(reader)
          // Example: an object with only id and counter leaves mask0 = 0xFFFFFEFF. Parameters 1 to
          // 7 then take their defaults, and counter gets the value that was read.
          mask0 = mask0 and 0xFFFFFEFF.toInt()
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
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<GamificationBadgeLevel> =
        this.constructorRef ?:
            GamificationBadgeLevel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the lookup's parameter list: the nine values, then mask0, then the
    // marker passed as null. A missing id throws missingProperty before the constructor is called.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        description,
        level,
        pictureUrl,
        threshold,
        pointGain,
        trophyGain,
        completed,
        counter,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * Writes all nine keys in the order of options. A null value throws rather than writing a JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: GamificationBadgeLevel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("level")
    nullableIntAdapter.toJson(writer, value.level)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("threshold")
    nullableIntAdapter.toJson(writer, value.threshold)
    writer.name("pointGain")
    nullableIntAdapter.toJson(writer, value.pointGain)
    writer.name("trophyGain")
    nullableIntAdapter.toJson(writer, value.trophyGain)
    writer.name("completed")
    nullableBooleanAdapter.toJson(writer, value.completed)
    writer.name("counter")
    nullableIntAdapter.toJson(writer, value.counter)
    writer.endObject()
  }
}
