/*
 * Reads and writes PostBusinessSector as a one-key JSON object, {"label": ...}, using Moshi's
 * String adapter for the value. Extra keys are skipped when reading, and a missing or null label
 * throws.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostBusinessSectorJsonAdapter(moshi: Moshi) : JsonAdapter<PostBusinessSector>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun fromJson(reader: JsonReader): PostBusinessSector {
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for label throws unexpectedNull here. If the key is absent, label
                // stays null and missingProperty is thrown when the object is built.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                        reader)
                -1 -> {
                    // The unknown name must be consumed before skipValue can skip its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostBusinessSector(
                label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PostBusinessSector?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostBusinessSector)"
}
