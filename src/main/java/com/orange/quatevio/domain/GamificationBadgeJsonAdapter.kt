/*
 * Converts GamificationBadge to and from a JSON object with keys id, name, description,
 * badgeCompleted and currentLevel. fromJson stores each known key in a local nullable variable as
 * it appears and skips unknown keys. It builds the badge only after endObject. toJson always
 * writes all five keys in a fixed order. The nested level is handled by whatever adapter this
 * Moshi instance provides for GamificationBadgeLevel.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GamificationBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<GamificationBadge>() {
  /**
   * The positions of these names become the indexes in fromJson's when branches, so reordering
   * them requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "badgeCompleted", "currentLevel")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType requests the boxed Boolean class rather than the primitive, which matches the
   * nullable completed field.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "completed")

  private val nullableGamificationBadgeLevelAdapter:
      JsonAdapter<GamificationBadgeLevel?> = moshi.adapter(GamificationBadgeLevel::class.java,
      emptySet(), "currentLevel")

  override fun fromJson(reader: JsonReader): GamificationBadge {
    reader.beginObject()
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var completed: Boolean? = null
    var currentLevel: GamificationBadgeLevel? = null
    while (reader.hasNext()) {
      // Keys may arrive in any order; if one repeats, the later value wins because each branch
      // only reassigns its variable.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> completed = nullableBooleanAdapter.fromJson(reader)
        4 -> currentLevel = nullableGamificationBadgeLevelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GamificationBadge(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        completed = completed,
        currentLevel = currentLevel
    )
  }

  override fun toJson(writer: JsonWriter, value: GamificationBadge?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    // The property completed is written under the JSON key badgeCompleted, which matches the @Json
    // name on the class.
    writer.name("badgeCompleted")
    nullableBooleanAdapter.toJson(writer, value.completed)
    writer.name("currentLevel")
    nullableGamificationBadgeLevelAdapter.toJson(writer, value.currentLevel)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GamificationBadge").append(')') }
}
