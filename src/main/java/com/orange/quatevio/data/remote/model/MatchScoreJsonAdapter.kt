/*
 * Reads and writes a MatchScore as a JSON object with a single score key, for Moshi. fromJson
 * keeps the value in a local while it scans the keys and builds the MatchScore only after the
 * object is closed. toJson always writes exactly that one key.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchScoreJsonAdapter(moshi: Moshi) : JsonAdapter<MatchScore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "score")

    override fun toString(): String = "GeneratedJsonAdapter(MatchScore)"

    override fun fromJson(reader: JsonReader): MatchScore {
        var score: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null score fails at once, while a repeated score key keeps the last value.
                0 -> score = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                -1 -> {
                    // Any key other than score loses its name and value together, so
                    // {"score":3,"id":9} yields MatchScore(3).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with no score key raises a missing-property error rather than defaulting
        // to zero.
        return MatchScore(
                score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchScore?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
