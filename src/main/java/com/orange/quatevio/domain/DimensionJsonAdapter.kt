/*
 * Reads and writes Dimension as JSON through Moshi, using a String adapter and a Level adapter
 * obtained from the Moshi instance. fromJson matches keys against options by index and skips
 * unknown ones. It then calls Dimension's constructor directly, because the class declares no
 * default values and every parameter accepts null. toJson writes the four keys in the order the
 * class declares them.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DimensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dimension>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "level",
        "shortDescription",
        "title"
    )

    /**
     * One adapter serves id, shortDescription and title.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableLevelAdapter = moshi.adapter<Level?>(
        Level::class.java,
        emptySet(),
        "level"
    )

    override fun fromJson(reader: JsonReader): Dimension {
        var id: String? = null
        var level: Level? = null
        var shortDescription: String? = null
        var title: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> level = this.nullableLevelAdapter.fromJson(reader)
                2 -> shortDescription = this.nullableStringAdapter.fromJson(reader)
                3 -> title = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its local at null, so a Dimension is still built; a
        // repeated key keeps its last value.
        return Dimension(id, level, shortDescription, title)
    }

    override fun toJson(writer: JsonWriter, value: Dimension?) {
        // A non-null value is required; the nullSafe() wrapper handles nulls.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("level")
        this.nullableLevelAdapter.toJson(writer, value.level)
        writer.name("shortDescription")
        this.nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Dimension)"
    }
}
