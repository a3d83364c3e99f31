/*
 * Converts PostFeedback to and from JSON. fromJson requires a non-null "text" and tracks in a bit
 * mask whether "feedbackReason" and "picture" were present. It builds the object through a cached,
 * reflected default-argument constructor, so absent optional keys take the class defaults. Unknown
 * keys are skipped, and toJson writes all three keys.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.domain.Picture
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<PostFeedback>() {
    @Volatile
    private var constructorRef: Constructor<PostFeedback>? = null

    /**
     * Index order here must match the when branches in fromJson: 0 is text, 1 is feedbackReason
     * and 2 is picture.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "feedbackReason",
            "picture")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val nullableFeedbackReasonAdapter: JsonAdapter<FeedbackReason?> =
            moshi.adapter(FeedbackReason::class.java, emptySet(), "feedbackReason")

    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
            emptySet(), "picture")

    override fun fromJson(reader: JsonReader): PostFeedback {
        // A set bit tells the synthetic constructor to use the default value
        var mask0 = -1
        var text: String? = null
        var feedbackReason: FeedbackReason? = null
        var picture: Picture? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for text throws here. An absent text is caught only later,
                // when the constructor arguments are built.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                1 -> {
                    feedbackReason = nullableFeedbackReasonAdapter.fromJson(reader)
                    // For example, {"text":"a","feedbackReason":...} clears bit 1 and gives mask0
                    // = -3. Bit 2 stays set, so picture falls back to its default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while constructorRef is null. The parameter types list
        // the properties in declaration order, followed by the mask Int and the marker type.
        val localConstructor: Constructor<PostFeedback> = this.constructorRef
                ?: PostFeedback::class.java.getDeclaredConstructor(String::class.java,
                        FeedbackReason::class.java, Picture::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                feedbackReason,
                picture,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PostFeedback?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("feedbackReason")
        nullableFeedbackReasonAdapter.toJson(writer, value.feedbackReason)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostFeedback)"
}
