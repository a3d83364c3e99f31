/*
 * Converts BusinessSector to and from a JSON object with Moshi. fromJson fills id directly and
 * notes in a mask whether label appeared, then calls Kotlin's synthetic default-argument
 * constructor, found once by reflection and cached, so a missing label takes its default.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** JSON adapter for [BusinessSector]; a missing label keeps the constructor default. */
class BusinessSectorJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessSector>() {

    private val options = JsonReader.Options.of("id", "label")
    /**
     * The boxed Integer type lets a JSON null be read as a null id.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<BusinessSector>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BusinessSector)"

    override fun fromJson(reader: JsonReader): BusinessSector {
        reader.beginObject()
        var id: Int? = null
        var label: String? = null
        // Only bit 1 is ever cleared: with a label present the mask is 0xfffffffd and the read
        // value is used, and without one the label default of null applies.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default value, so no bit is cleared for it, and the value read, or
                // null when the name is absent, goes straight to the constructor.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: BusinessSector::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments are id, label, the mask and a null marker, matching the four parameter types
        // looked up above.
        return localConstructor.newInstance(id, label, mask0, null)
    }

    /**
     * Writes id, then label, each through its nullable adapter; a null value is rejected unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BusinessSector?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
