/*
 * Converts Hobby values to and from JSON objects with an integer "id" and a nullable string
 * "label", passing each value through a Moshi adapter for its type. fromJson matches keys by their
 * index in options and collects the values. It then builds the Hobby through Kotlin's constructor
 * that takes a default mask and a marker, so a label absent from the JSON falls back to Hobby's
 * own default. toJson always writes both keys, id first.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HobbyJsonAdapter(moshi: Moshi) : JsonAdapter<Hobby>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<Hobby>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Hobby)"

    override fun fromJson(reader: JsonReader): Hobby {
        var id: Int? = null
        var label: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws here, and a missing id throws later, when the
                // constructor arguments are built.
                0 -> id = intAdapter.fromJson(reader)?:throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 for label: -1 and 0xfffffffd gives -3, so even an explicit
                    // "label": null overrides the constructor default.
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
        val localConstructor: Constructor<Hobby> = this.constructorRef
                ?: Hobby::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                label,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Hobby?) {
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
