/*
 * Converts GamificationProgress to and from a JSON object, handing each of its three parts to the
 * Moshi adapter for that part's own type. fromJson reads known keys into locals, skips all others
 * and calls the plain constructor. toJson writes the three keys back in the same order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GeneratedJsonAdapter for [GamificationProgress].
 */
class GamificationProgressJsonAdapter(moshi: Moshi) : JsonAdapter<GamificationProgress>() {

  /**
   * The index order matches the when branches in fromJson. "oranges" is the JSON key for the
   * weekly property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scores", "oranges", "badges")

  private val nullableGamificationScoresAdapter: JsonAdapter<GamificationScores?> =
      moshi.adapter(GamificationScores::class.java, emptySet(), "scores")

  private val nullableGamificationWeeklyAdapter: JsonAdapter<GamificationWeekly?> =
      moshi.adapter(GamificationWeekly::class.java, emptySet(), "weekly")

  /**
   * Built from a parameterized List type so that Moshi resolves the element adapter for
   * GamificationBadge.
   */
  private val nullableListOfGamificationBadgeAdapter:
      JsonAdapter<List<GamificationBadge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GamificationBadge::class.java), emptySet(), "badges")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GamificationProgress").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
  override fun fromJson(reader: JsonReader): GamificationProgress {
    var scores: GamificationScores? = null
    var weekly: GamificationWeekly? = null
    var badges: List<GamificationBadge>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scores = nullableGamificationScoresAdapter.fromJson(reader)
        1 -> weekly = nullableGamificationWeeklyAdapter.fromJson(reader)
        2 -> badges = nullableListOfGamificationBadgeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is nullable and there is no bitmask, so a missing key simply stays null and
    // the plain constructor is enough.
    return GamificationProgress(
        scores = scores,
        weekly = weekly,
        badges = badges
    )
  }

  /**
   * Writes weekly under "oranges", the same key fromJson reads it from.
   */
  override fun toJson(writer: JsonWriter, value: GamificationProgress?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scores")
    nullableGamificationScoresAdapter.toJson(writer, value.scores)
    writer.name("oranges")
    nullableGamificationWeeklyAdapter.toJson(writer, value.weekly)
    writer.name("badges")
    nullableListOfGamificationBadgeAdapter.toJson(writer, value.badges)
    writer.endObject()
  }
}
