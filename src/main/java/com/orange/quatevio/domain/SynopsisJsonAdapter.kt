/*
 * Reads and writes Synopsis as a JSON object with keys name, baseline, instructions and image_url,
 * all handled by one String delegate. fromJson tracks which keys appeared in a bitmask and passes
 * it to the defaults-aware constructor, cached after its first lookup; toJson writes the four keys
 * in order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SynopsisJsonAdapter(moshi: Moshi) : JsonAdapter<Synopsis>() {
    /**
     * This order fixes selectName's indices 0 to 3 and the bit each branch clears; image_url is
     * the wire name for imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "baseline",
            "instructions",
            "image_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Set on the first fromJson and reused afterwards; volatile publishes it across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Synopsis>? = null

    override fun toString(): String = buildString(18) {
        append("GeneratedJsonAdapter(").append("Synopsis").append(')')
    }

    override fun fromJson(reader: JsonReader): Synopsis {
        // Bit set for each defaulted parameter whose value was not read
        var result: Int = -1
        var name: String? = null
        var baseline: String? = null
        var instructions: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys have both name and value skipped; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // All four fields have defaults, so each clears its own bit; for example
                    // {"name":"x","image_url":null} leaves 0xfffffff6, so baseline and
                    // instructions get their defaults while imageUrl is the explicit null.
                    result = result and 0xfffffffe.toInt()
                }
                1 -> {
                    baseline = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    instructions = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    result = result and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<Synopsis>? = constructorRef
        if (localConstructor == null) {
            // The signature is the four Strings, the int mask and DefaultConstructorMarker; it
            // must match Synopsis's constructor or getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor = Synopsis::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)

            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
                name,
                baseline,
                instructions,
                imageUrl,
                result,
                null
        )
    }

    override fun toJson(writer: JsonWriter, synopsis: Synopsis?) {
        // A null Synopsis throws instead of being written as JSON null.
        if (synopsis == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, synopsis.name)
        writer.name("baseline")
        nullableStringAdapter.toJson(writer, synopsis.baseline)
        writer.name("instructions")
        nullableStringAdapter.toJson(writer, synopsis.instructions)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, synopsis.imageUrl)
        writer.endObject()
    }
}
