/*
 * Converts Archetype to and from a JSON object with Moshi. fromJson reads names in any order,
 * skips unknown ones, and records in a bit mask which properties appeared, so Kotlin's synthetic
 * default-argument constructor, found once by reflection and cached, fills only the absent ones
 * with their defaults. toJson writes the seven JSON properties in a fixed order and never writes
 * selected.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter for [Archetype]; properties missing from the JSON keep the
 * constructor defaults, tracked through a bit mask.
 */
class ArchetypeJsonAdapter(moshi: Moshi) : JsonAdapter<Archetype>() {

    /**
     * Each name's index here is the branch number fromJson matches on; selectName returns -1 for
     * any other name.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "shortDescription",
        "qualifiers",
        "description",
        "imageUrl",
        "categoryId"
    )
    /**
     * One nullable String adapter serves every String property; the trailing name only labels the
     * adapter.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableListOfNullableStringAdapter = moshi.adapter<List<String?>?>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "qualifiers"
    )

    @Volatile
    private var constructorRef: Constructor<Archetype>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Archetype)"

    override fun fromJson(reader: JsonReader): Archetype {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var shortDescription: String? = null
        var qualifiers: List<String?>? = null
        var description: String? = null
        var imageUrl: String? = null
        var categoryId: String? = null
        // Bit i set means constructor parameter i takes its default. Starting from -1, every
        // property found clears its bit, even when its value is null: JSON holding only id and
        // title gives 0xfffffffc, so the other five take their null defaults and selected takes
        // false.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    qualifiers = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the eight declared parameters, then the int mask, then a
        // marker argument that tells it apart from the public constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: Archetype::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // selected is passed as null, but bit 7 is never cleared, so the constructor uses its
        // default of false; the final null fills the marker slot.
        return localConstructor.newInstance(
            id,
            title,
            shortDescription,
            qualifiers,
            description,
            imageUrl,
            categoryId,
            null,
            mask0,
            null
        )
    }

    /**
     * A null property reaches the writer as a JSON null; whether that name then appears depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Archetype?) {
        if (value == null) {
            // Only a non-null Archetype is accepted; wrapping this adapter with nullSafe() handles
            // null before this point.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("qualifiers")
        nullableListOfNullableStringAdapter.toJson(writer, value.qualifiers)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.endObject()
    }
}
