/*
 * Reads and writes a MatchPagination as a JSON object with the keys limit and matches, for Moshi.
 * fromJson walks the object's keys once and holds each value in a local. It builds the result only
 * after the closing brace, so keys may come in any order. toJson writes the same two keys in a
 * fixed order. Both field adapters are taken once from the Moshi passed in and reused on every
 * call.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Match
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<MatchPagination>() {
    /**
     * selectName returns a key's position in this list (0 for limit, 1 for matches) or -1 for any
     * other key, so the when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "matches")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "limit")

    /**
     * Match comes from the same Moshi instance, so reading fails unless that Moshi can adapt
     * Match.
     */
    private val listOfMatchAdapter: JsonAdapter<List<Match>> = moshi.adapter<List<Match>>(Types.newParameterizedType(
            List::class.java, Match::class.java), emptySet(),
            "matches")

    override fun toString(): String = "GeneratedJsonAdapter(MatchPagination)"

    override fun fromJson(reader: JsonReader): MatchPagination {
        var limit: Int? = null
        var matches: List<Match>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one; a null limit
                // fails the read.
                0 -> limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                1 -> matches = listOfMatchAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("matches", "matches", reader)

                -1 -> {
                    // For {"limit":20,"matches":[],"extra":1}, extra is dropped; both its name and
                    // its whole value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is still null here and raises a missing-property error that
        // names its JSON path.
        return MatchPagination(
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                matches = matches ?: throw Util.missingProperty("matches", "matches", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchPagination?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("matches")
        listOfMatchAdapter.toJson(writer, value.matches)
        writer.endObject()
    }
}
