/*
 * Maps AppSettings to and from JSON objects with the keys id, name and activated. fromJson reads
 * keys in any order, skips unknown ones and rejects a JSON null for any of the three. id and name
 * must also be present, while a missing activated leaves its mask bit set, so the constructor
 * applies the declared default of false. The reflective constructor is looked up once and cached,
 * and toJson writes all three keys.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AppSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AppSettings>() {
    private val options: Options = Options.of("id", "name", "activated")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "activated")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppSettings").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<AppSettings>? = null

    override fun fromJson(reader: JsonReader): AppSettings {
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        // Starts as false only to satisfy the non-null type; when the key is absent, the mask
        // makes the constructor use the declared default instead.
        var activated = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    activated = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activated", "activated",
                            reader)
                    // Clears bit 2, the position of activated. id and name have no defaults, so
                    // their bits are never cleared. With activated present, mask0 becomes
                    // 0xfffffffb (-5).
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Boolean::class.javaPrimitiveType matches the primitive boolean parameter. The trailing
        // Int and marker are the defaults mask and Kotlin's DefaultConstructorMarker, which is
        // passed as null.
        val constructorRef = this.constructorRef ?:
        AppSettings::class.java.getDeclaredConstructor(Int::class.java,
                String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                activated,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AppSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("activated")
        booleanAdapter.toJson(writer, value.activated)
        writer.endObject()
    }
}
