/*
 * Reads and writes Receiver as a JSON object with hash and context keys. fromJson accepts null or
 * absent values for both keys and records in a bit mask whether context appeared. It then builds
 * the object through a cached reflective constructor, which applies the default for context when
 * that bit is still set. toJson always writes both keys.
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
 * See [Receiver].
 */
class ReceiverJsonAdapter(moshi: Moshi) : JsonAdapter<Receiver>() {
    @Volatile
    private var constructorRef: Constructor<Receiver>? = null

    /**
     * Index 0 is hash and index 1 is context, matching the when branches in fromJson.
     */
    private val options: Options = Options.of("hash", "context")
    /**
     * A single nullable string adapter serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hash")

    override fun toString(): String = "GeneratedJsonAdapter(Receiver)"

    override fun fromJson(reader: JsonReader): Receiver {
        var hash: String? = null
        var context: String? = null
        // A bit stays set for each optional parameter missing from the JSON, so its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // hash clears no mask bit because the hash parameter has no default, so when it is
                // absent it simply stays null.
                0 -> hash = nullableStringAdapter.fromJson(reader)
                1 -> {
                    context = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, which belongs to context, the second parameter, so
                    // the value read here replaces the default.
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
        // Looks up the two String parameters, then the int mask, then the marker type.
        val localConstructor: Constructor<Receiver> = this.constructorRef ?:
          Receiver::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        return localConstructor.newInstance(
          hash, context,
          mask0,
          null
        )
    }

    override fun toJson(writer: JsonWriter, value: Receiver?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value.hash)
        writer.name("context")
        nullableStringAdapter.toJson(writer, value.context)
        writer.endObject()
    }
}
