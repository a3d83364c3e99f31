/*
 * Converts Style to and from a JSON object with the eight keys listed in options. fromJson walks
 * the object once, sending each recognised key to a per-type delegate adapter obtained from Moshi
 * at construction. It records in a bitmask which defaulted fields were present, then builds the
 * Style through the constructor that takes that mask. toJson writes the same keys back in a fixed
 * order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class StyleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Style>() {
    /**
     * Indices here are what selectName returns, so the when branches in fromJson depend on this
     * order; reordering keys means renumbering the branches and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "archetype",
            "completed",
            "completedAt",
            "question",
            "responseSetId",
            "started",
            "dimensions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableArchetypeAdapter: JsonAdapter<Archetype?> = moshi.adapter(Archetype::class.java, emptySet(),
            "archetype")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "completed")

    private val nullableDateAdapter: JsonAdapter<java.util.Date?> = moshi.adapter(java.util.Date::class.java, emptySet(),
            "completedAt")

    /**
     * Resolved as List<Dimension>, so elements are read with whatever adapter Moshi provides for
     * Dimension.
     */
    private val nullableListOfNullableDimensionAdapter: JsonAdapter<List<Dimension>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Dimension::class.java), emptySet(), "dimensions")

    /**
     * Filled lazily by the first fromJson; volatile so other threads see the stored constructor,
     * and a race on first use only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Style>? = null

    override fun toString(): String = buildString(18) {
        append("GeneratedJsonAdapter(").append("Style").append(')')
    }

    override fun fromJson(reader: JsonReader): Style {
        // Bit set for each defaulted parameter whose value was not read
        var result: Int = -1
        var id: String? = null
        var archetype: Archetype? = null
        var completed: Boolean? = null
        var completedAt: java.util.Date? = null
        var question: String? = null
        var responseSetId: String? = null
        var started: Boolean? = null
        var dimensions: List<Dimension>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, hence skipName
            // before skipValue; unknown keys are dropped, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id clears no bit because it has no default, so the constructor uses the value
                // read, which is null if the key was absent.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    archetype = nullableArchetypeAdapter.fromJson(reader)
                    // Each present key clears its parameter's bit; for example an object with only
                    // archetype and started goes -1, then 0xfffffffd, then 0xffffffbd, leaving
                    // bits 2 to 5 and 7 set so those five fields take their null defaults.
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    completed = nullableBooleanAdapter.fromJson(reader)
                    result = result and 0xfffffffb.toInt()
                }
                3 -> {
                    completedAt = nullableDateAdapter.fromJson(reader)
                    result = result and 0xfffffff7.toInt()
                }
                4 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    result = result and 0xffffffef.toInt()
                }
                5 -> {
                    responseSetId = nullableStringAdapter.fromJson(reader)
                    result = result and 0xffffffdf.toInt()
                }
                6 -> {
                    started = nullableBooleanAdapter.fromJson(reader)
                    result = result and 0xffffffbf.toInt()
                }
                7 -> {
                    dimensions = nullableListOfNullableDimensionAdapter.fromJson(reader)
                    result = result and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<Style>? = constructorRef
        if (localConstructor == null) {
            // Looks up the constructor taking the eight fields plus an int mask and a
            // DefaultConstructorMarker; a set mask bit makes Kotlin substitute that parameter's
            // default.
            localConstructor = Style::class.java.getDeclaredConstructor(String::class.java,
                    Archetype::class.java, Boolean::class.javaObjectType, java.util.Date::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)

            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                id,
                archetype,
                completed,
                completedAt,
                question,
                responseSetId,
                started,
                dimensions,
                result,
                null
        )
    }

    override fun toJson(writer: JsonWriter, style: Style?) {
        // A null Style is rejected outright rather than written as JSON null.
        if (style == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is named in this fixed order; for a null field, whether the name and null
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, style.id)
        writer.name("archetype")
        nullableArchetypeAdapter.toJson(writer, style.archetype)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, style.completed)
        writer.name("completedAt")
        nullableDateAdapter.toJson(writer, style.completedAt)
        writer.name("question")
        nullableStringAdapter.toJson(writer, style.question)
        writer.name("responseSetId")
        nullableStringAdapter.toJson(writer, style.responseSetId)
        writer.name("started")
        nullableBooleanAdapter.toJson(writer, style.started)
        writer.name("dimensions")
        nullableListOfNullableDimensionAdapter.toJson(writer, style.dimensions)
        writer.endObject()
    }
}
