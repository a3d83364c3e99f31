/*
 * Converts GamificationScores to and from JSON, mapping nbPoints, nbTrophies and nbOranges to
 * points, trophies and oranges. One nullable Int adapter is shared by all three properties.
 * Missing keys leave null, and unknown keys are skipped.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [GamificationScores].
 */
class GamificationScoresJsonAdapter(moshi: Moshi) : JsonAdapter<GamificationScores>() {

  /**
   * The order must match the indices handled in fromJson: 0 is points, 1 is trophies, 2 is
   * oranges.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nbPoints", "nbTrophies",
      "nbOranges")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GamificationScores").append(')') }

  override fun fromJson(reader: JsonReader): GamificationScores {
    var points: Int? = null
    var trophies: Int? = null
    var oranges: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> points = nullableIntAdapter.fromJson(reader)
        1 -> trophies = nullableIntAdapter.fromJson(reader)
        2 -> oranges = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, both the name and its value are skipped so the loop stays on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GamificationScores(
        points = points,
        trophies = trophies,
        oranges = oranges)
  }

  /**
   * The key names here must stay equal to those in options so that the output reads back.
   */
  override fun toJson(writer: JsonWriter, value: GamificationScores?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nbPoints")
    nullableIntAdapter.toJson(writer, value.points)
    writer.name("nbTrophies")
    nullableIntAdapter.toJson(writer, value.trophies)
    writer.name("nbOranges")
    nullableIntAdapter.toJson(writer, value.oranges)
    writer.endObject()
  }
}
