/*
 * Converts MatchOverview to and from a JSON object with the keys highMatches, mediumMatches and
 * userCount. One nullable Int adapter from Moshi serves all three fields in both directions.
 * fromJson walks the object, stores each value in a local by its option index, and then calls the
 * constructor directly with no reflection. toJson writes the same keys in the same order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatchOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<MatchOverview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("highMatches", "mediumMatches", "userCount")
    /**
     * Built for the boxed Integer type to match the Int? fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(
        Int::class.javaObjectType, setOf<Annotation>(), "highMatches"
    )
    override fun fromJson(reader: JsonReader): MatchOverview {
        var highMatches: Int? = null
        var mediumMatches: Int? = null
        var userCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    highMatches = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    mediumMatches = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    userCount = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // A result of -1 means the name is not in options; skipping the name and its
                    // value keeps the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its local at null, so {"userCount":4} yields
        // MatchOverview(null, null, 4); if a key is repeated, its last value is kept.
        return MatchOverview(
            highMatches = highMatches,
            mediumMatches = mediumMatches,
            userCount = userCount,
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchOverview?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highMatches")
        nullableIntAdapter.toJson(writer, value.highMatches)
        writer.name("mediumMatches")
        nullableIntAdapter.toJson(writer, value.mediumMatches)
        writer.name("userCount")
        nullableIntAdapter.toJson(writer, value.userCount)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("MatchOverview")
            append(')')
        }
    }
}
