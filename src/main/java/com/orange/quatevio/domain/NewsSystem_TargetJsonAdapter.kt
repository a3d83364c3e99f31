/*
 * Maps NewsSystem.Target to and from a JSON object: label is read as a string, refLink through
 * Moshi's adapter for RefLink, and data as a free-form map. Parsing follows the NewsSystem
 * adapter: a bitmask marks the keys seen, and the default-arguments constructor fills the rest
 * from the class defaults.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsSystem_TargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsSystem.Target>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "refLink", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableRefLinkAdapter: JsonAdapter<RefLink?> =
        moshi.adapter(RefLink::class.java, emptySet(), "refLink")

    /**
     * Built with Types.newParameterizedType because Map<String, Any> cannot be written as a plain
     * Class. With Any values, Moshi decodes nested JSON into maps, lists, strings, booleans and
     * Double numbers.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<NewsSystem.Target>? = null

    override fun fromJson(reader: JsonReader): NewsSystem.Target? {
        var label: String? = null
        var refLink: RefLink? = null
        var data: Map<String, Any?>? = null
        // Bits 0 to 2 stand for label, refLink and data; e.g. JSON holding only data clears bit 2
        // alone, giving -5, so label and refLink take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    refLink = nullableRefLinkAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }
                -1 -> {
                    // Skipping both the name and the value lets unknown keys pass without breaking
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three field types, then the Int mask, then the marker type. It must
        // match the Target constructor, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<NewsSystem.Target> =
            constructorRef ?: NewsSystem.Target::class.java.getDeclaredConstructor(
            String::class.java,
            RefLink::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        return localConstructor.newInstance(label, refLink, data, mask, null)
    }

    /**
     * Writes accept non-null values only; every key is emitted, with nulls handed to the field
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: NewsSystem.Target?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("refLink")
        nullableRefLinkAdapter.toJson(writer, value.refLink)
        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsSystem.Target)"
    }
}
