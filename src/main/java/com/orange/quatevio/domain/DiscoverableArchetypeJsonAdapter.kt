/*
 * Converts DiscoverableArchetype to and from a JSON object with six keys. fromJson reads keys in
 * any order into local variables and ignores unknown keys. It records in a bitmask which defaulted
 * parameters actually appeared, then calls Kotlin's synthetic default-argument constructor, found
 * once by reflection and cached. toJson writes every key in a fixed order, each through the
 * adapter for its type.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class DiscoverableArchetypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverableArchetype>() {
    /**
     * The index of each name here is the case number that selectName returns in fromJson, so
     * reordering this list means renumbering every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "discovered", "archetype", "discovered_at",
            "response_set_ids", "dimensions")

    /**
     * Non-null String adapter for category, so fromJson can reject a JSON null for this required
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "category")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "discovered")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "archetype")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "discoveredAt")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "responseSetIds")

    private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "dimensions")

    /**
     * Cached synthetic constructor. Concurrent first calls may each look it up by reflection;
     * whichever is stored last is reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoverableArchetype>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscoverableArchetype)"
    }

    override fun fromJson(reader: JsonReader): DiscoverableArchetype {
        var category: String? = null
        var discovered: Boolean? = null
        var archetype: String? = null
        var discoveredAt: Date? = null
        var responseSetIds: List<String?>? = null
        var dimensions: Map<String, String?>? = null
        // All bits set means every defaulted parameter uses its default. Bit n matches constructor
        // parameter n and is cleared only when that key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for category throws at once. A missing category is caught after the
                // loop instead.
                0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                1 -> {
                    discovered = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 1 (discovered). An explicit JSON null still clears it, so null is
                    // passed rather than the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // archetype has no default value, so its bit is never cleared and the
                    // constructor ignores it.
                    archetype = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    discoveredAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    responseSetIds = nullableListOfNullableStringAdapter.fromJson(reader)
                    // Bit 4 is responseSetIds. For example, input holding only category and
                    // response_set_ids leaves mask 0xffffffef, so discovered, discoveredAt and
                    // dimensions take their defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dimensions = nullableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // selectName returned -1 for an unrecognised key, so both the name and its
                    // whole value are consumed to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the data class constructor exactly, followed by the int mask
        // and the marker type that select the synthetic defaults constructor.
        val localConstructor: Constructor<DiscoverableArchetype> = constructorRef ?:
                DiscoverableArchetype::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
                String::class.java, Date::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker parameter. A missing category throws here rather than
        // passing null into a non-null parameter.
        return localConstructor.newInstance(category ?: throw Util.missingProperty("category", "category", reader),
                discovered, archetype, discoveredAt, responseSetIds, dimensions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DiscoverableArchetype?) {
        if (value == null) {
            // A null root value is rejected; callers who need nulls must use nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, in the same order as the options list.
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("discovered")
        nullableBooleanAdapter.toJson(writer, value.discovered)
        writer.name("archetype")
        nullableStringAdapter.toJson(writer, value.archetype)
        writer.name("discovered_at")
        nullableDateAdapter.toJson(writer, value.discoveredAt)
        writer.name("response_set_ids")
        nullableListOfNullableStringAdapter.toJson(writer, value.responseSetIds)
        writer.name("dimensions")
        nullableMapOfStringNullableStringAdapter.toJson(writer, value.dimensions)
        writer.endObject()
    }
}
