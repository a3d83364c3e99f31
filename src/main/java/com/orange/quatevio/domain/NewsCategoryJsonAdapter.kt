/*
 * Converts NewsCategory to and from JSON with Moshi. It reads keys by their position in a name
 * table and builds the object through the default-argument constructor, which is found by
 * reflection once and cached. Only identifier has a default, so it alone is tracked in the mask.
 * id must be present, and label is passed as read, or null when absent.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class NewsCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<NewsCategory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "identifier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<NewsCategory>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("NewsCategory").append(')') }

    override fun fromJson(reader: JsonReader): NewsCategory {
        // All bits set means use the defaults; clearing bit 2 passes the parsed identifier. JSON
        // without identifier keeps the mask at -1, so identifier becomes null by default.
        var mask: Int = -1
        var id: Int? = null
        var label: String? = null
        var identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // label clears no mask bit: it has no default, so the constructor takes the passed
                // value, which is null if the key was missing.
                1 -> label = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    identifier = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()
        // The parameter list mirrors the three properties plus the Int mask and marker passed to
        // newInstance below.
        val localConstructor: Constructor<NewsCategory> = this.constructorRef ?: NewsCategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        val localResultInstance: NewsCategory = localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
            label,
            identifier,
            mask,
            null)
        return localResultInstance
    }

    /**
     * Writes all three keys in fixed order; a null category is refused rather than written.
     */
    override fun toJson(writer: JsonWriter, returnValue: NewsCategory?) {
        if (returnValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, returnValue.id)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, returnValue.label)
        writer.name("identifier")
        this.nullableStringAdapter.toJson(writer, returnValue.identifier)
        writer.endObject()
    }
}
