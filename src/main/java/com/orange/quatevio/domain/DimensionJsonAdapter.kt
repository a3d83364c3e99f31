package com.orange.quatevio.domain

import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class DimensionJsonAdapter(
    moshi: h18
) : j08<Dimension>() {

    /**
     * Each key's position must match its branch index in fromJson.
     */
    private val options: m08 = m08.a(
        "id",
        "level",
        "shortDescription",
        "title"
    )

    /**
     * One String adapter serves id, shortDescription and title.
     */
    private val nullableStringAdapter = moshi.d<String?>(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableLevelAdapter = moshi.d<Level?>(
        Level::class.java,
        emptySet(),
        "level"
    )

    /**
     * No mask is needed because Dimension has no defaults. Missing keys reach the constructor as
     * null.
     */
    override fun fromJson(reader: o08): Dimension {
        var id: String? = null
        var level: Level? = null
        var shortDescription: String? = null
        var title: String? = null
        reader.e()

        while (reader.q()) {
            when (reader.N(this.options)) {
                -1 -> {
                    reader.S()
                    reader.V()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> level = this.nullableLevelAdapter.fromJson(reader)
                2 -> shortDescription = this.nullableStringAdapter.fromJson(reader)
                3 -> title = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.n()
        return Dimension(id, level, shortDescription, title)
    }

    override fun toJson(writer: u08, value: Dimension?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.e()
        writer.u("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.u("level")
        this.nullableLevelAdapter.toJson(writer, value.level)
        writer.u("shortDescription")
        this.nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.u("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.p()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Dimension)"
    }
}
