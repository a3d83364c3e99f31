/*
 * Converts Feedback to and from a JSON object keyed by the property names. fromJson collects
 * fields into locals, requires id, and tracks in a bitmask which optional fields were present. It
 * then builds the object through the cached synthetic default-argument constructor. toJson writes
 * all four keys in order, delegating nested FeedbackReason and Picture values to adapters resolved
 * from the same Moshi instance.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feedback>() {
    /**
     * The position of each name is the branch number that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "feedbackReason", "picture")

    /**
     * Non-null Int adapter, so a JSON null for id can be rejected with a clear error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val nullableFeedbackReasonAdapter: JsonAdapter<FeedbackReason?> = moshi.adapter(FeedbackReason::class.java,
            emptySet(), "feedbackReason")

    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java, emptySet(),
            "picture")

    @Volatile
    private var constructorRef: Constructor<Feedback>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Feedback)"
    }

    override fun fromJson(reader: JsonReader): Feedback {
        var id: Int? = null
        var text: String? = null
        var feedbackReason: FeedbackReason? = null
        var picture: Picture? = null
        // Bits 1 to 3 stand for text, feedbackReason and picture. Bit 0 (id) has no default and is
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id throws immediately; an absent id is reported after the object ends.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    feedbackReason = nullableFeedbackReasonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                    // Clears bit 3. For example, {"id":7,"picture":null} leaves mask 0xfffffff7,
                    // so picture is an explicit null while text and feedbackReason take their
                    // defaults.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed whole so that parsing continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The id parameter is looked up as a primitive int, followed by the mask and marker types
        // of the synthetic constructor.
        val localConstructor: Constructor<Feedback> = constructorRef ?:
                Feedback::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                FeedbackReason::class.java, Picture::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // The unboxed id is required here. The mask decides which of the other three arguments are
        // replaced by defaults.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), text,
                feedbackReason, picture, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Feedback?) {
        if (value == null) {
            // Non-null values only; wrap with nullSafe() to accept null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("feedbackReason")
        nullableFeedbackReasonAdapter.toJson(writer, value.feedbackReason)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.endObject()
    }
}
