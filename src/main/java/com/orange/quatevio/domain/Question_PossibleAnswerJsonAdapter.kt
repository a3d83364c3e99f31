/*
 * Converts a Question.PossibleAnswer to and from a JSON object with the keys answer_id, text and
 * image_url. Reading collects the three values, then builds the object through the Kotlin
 * default-argument constructor, passing a bit mask that marks which optional keys were present.
 * That constructor is found by reflection on first use and kept in a volatile field for later
 * reads. Writing emits all three keys in a fixed order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Question_PossibleAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Question.PossibleAnswer>() {
    /**
     * The index of each name here is what selectName returns below, so this order must match the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_id", "text", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<Question.PossibleAnswer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Question.PossibleAnswer)"

    override fun fromJson(reader: JsonReader): Question.PossibleAnswer {
        var id: String? = null
        var text: String? = null
        var imageUrl: String? = null
        // A set bit makes the constructor use that parameter's declared default. All bits start
        // set, and seeing a key clears bit 1 for text or bit 2 for image_url. Example: an object
        // with only answer_id and text ends with 0xfffffffd, so imageUrl takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null here and an absent key below fail with different
                    // exceptions.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "answer_id", reader)
                    }
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?:
                Question.PossibleAnswer::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        // The false fills the parameter after imageUrl, whose mask bit stays set so its default
        // applies, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "answer_id", reader),
            text,
            imageUrl,
            false,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Question.PossibleAnswer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
