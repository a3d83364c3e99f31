/*
 * Converts GamificationWeeklyWeeks to and from a JSON object whose keys are weekNumber, orangeGain
 * and collected, and the first two differ from the Kotlin property names week and oranges.
 * fromJson collects each recognised value into a nullable local, skips other keys and builds the
 * object after the closing brace. toJson writes all three keys in a fixed order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GamificationWeeklyWeeksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GamificationWeeklyWeeks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weekNumber", "orangeGain", "collected")

  /**
   * One Int adapter serves both week and oranges, since both are nullable Ints.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "week")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "collected")

  override fun toString(): String = "GeneratedJsonAdapter(GamificationWeeklyWeeks)"

  override fun fromJson(reader: JsonReader): GamificationWeeklyWeeks {
    var week: Int? = null
    var oranges: Int? = null
    var collected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order, so weekNumber fills week and orangeGain fills oranges;
      // any key missing from the input leaves its field null.
      when (reader.selectName(options)) {
        0 -> week = nullableIntAdapter.fromJson(reader)
        1 -> oranges = nullableIntAdapter.fromJson(reader)
        2 -> collected = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GamificationWeeklyWeeks(
        week = week,
        oranges = oranges,
        collected = collected
    )
  }

  override fun toJson(writer: JsonWriter, weeks: GamificationWeeklyWeeks?) {
    if (weeks == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values." )
    writer.beginObject()
    writer.name("weekNumber")
    nullableIntAdapter.toJson(writer, weeks.week)
    writer.name("orangeGain")
    nullableIntAdapter.toJson(writer, weeks.oranges)
    writer.name("collected")
    nullableBooleanAdapter.toJson(writer, weeks.collected)
    writer.endObject()
  }
}
