/*
 * Reads and writes a GamificationWeekly as a JSON object with the keys popinDisplay, trophyGain,
 * month and weeks, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson walks the object key by key, matches each name against the options table and stores the
 * decoded value in a local, then builds the object once the closing brace is consumed. toJson
 * emits the same four keys in a fixed order. Every field is nullable, so keys absent from the
 * input stay null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class GamificationWeeklyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GamificationWeekly>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match
   * branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("popinDisplay", "trophyGain", "month", "weeks")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "popinDisplay")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "trophyGain")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "month")

  private val nullableListOfGamificationWeeklyWeeksAdapter: JsonAdapter<List<GamificationWeeklyWeeks>?>
      = moshi.adapter(newParameterizedType(List::class.java,
      GamificationWeeklyWeeks::class.java), emptySet(), "weeks")

  override fun toString(): String = "GeneratedJsonAdapter(GamificationWeekly)"

  override fun fromJson(reader: JsonReader): GamificationWeekly {
    var popinDisplay: Boolean? = null
    var trophyGain: Int? = null
    var month: String? = null
    var weeks: List<GamificationWeeklyWeeks>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected: a later occurrence reassigns the local, so the last value
      // wins.
      when (reader.selectName(options)) {
        0 -> popinDisplay = nullableBooleanAdapter.fromJson(reader)
        1 -> trophyGain = nullableIntAdapter.fromJson(reader)
        2 -> month = nullableStringAdapter.fromJson(reader)
        3 -> weeks = nullableListOfGamificationWeeklyWeeksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GamificationWeekly(
        popinDisplay = popinDisplay,
        trophyGain = trophyGain,
        month = month,
        weeks = weeks
    )
  }

  override fun toJson(writer: JsonWriter, value: GamificationWeekly?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values." )
    writer.beginObject()
    writer.name("popinDisplay")
    nullableBooleanAdapter.toJson(writer, value.popinDisplay)
    writer.name("trophyGain")
    nullableIntAdapter.toJson(writer, value.trophyGain)
    writer.name("month")
    nullableStringAdapter.toJson(writer, value.month)
    writer.name("weeks")
    nullableListOfGamificationWeeklyWeeksAdapter.toJson(writer, value.weeks)
    writer.endObject()
  }
}
