/*
 * Reads and writes School as a JSON object with id and label keys. id is required and may not be
 * null. label may be absent or null, and its presence is tracked in a mask so that the constructor
 * applies its default when it is missing. The reflective constructor is cached after the first
 * read, and toJson always writes both keys.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * See [School].
 */
class SchoolJsonAdapter(moshi: Moshi) : JsonAdapter<School>() {
    @Volatile
    private var constructorRef: Constructor<School>? = null

    private val options: Options = Options.of("id", "label")
    /**
     * This adapter has no null form, so fromJson rejects a JSON null for id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

    override fun toString(): String = "GeneratedJsonAdapter(School)"

    override fun fromJson(reader: JsonReader): School {
        // Kept boxed here so that an absent id can be detected after the loop.
        var id: Int? = null
        var label: String? = null
        // A bit stays set for each optional parameter missing from the JSON, so its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws unexpectedNull at once.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, which belongs to label, the second parameter.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is looked up as primitive int, followed by String, the int mask and the marker type.
        val localConstructor: Constructor<School> = this.constructorRef ?:
          School::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // An id key missing from the object throws missingProperty here.
        return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          label,
          mask0,
          null
        )
    }

    override fun toJson(writer: JsonWriter, value: School?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
