/*
 * Moshi adapter for PostComment with three nullable keys. fromJson records in a bit mask whether
 * picture and gifId were present. It passes the mask to Kotlin's default-argument constructor,
 * which is found by reflection once and then cached, so absent keys take the class defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Picture
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostCommentJsonAdapter(moshi: Moshi) : JsonAdapter<PostComment>() {
    @Volatile
    private var constructorRef: Constructor<PostComment>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("text", "picture", "gifId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
            emptySet(), "picture")

    override fun fromJson(reader: JsonReader): PostComment {
        // A set bit tells the synthetic constructor to use the default value
        var mask0 = -1
        var text: String? = null
        var picture: Picture? = null
        var gifId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // text has no default, so its bit 0 is never cleared, and an absent text is passed
                // as null.
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                    // Clearing bit 1 makes the constructor keep the parsed picture, even a JSON
                    // null. For example, when only "picture" is present, mask0 = -1 and ~2 = -3,
                    // so bit 2 stays set and gifId takes its default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    gifId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing Int and DEFAULT_CONSTRUCTOR_MARKER parameters select Kotlin's
        // default-argument constructor. The parameter types must follow the property order of
        // PostComment.
        val localConstructor: Constructor<PostComment> = this.constructorRef
                ?: PostComment::class.java.getDeclaredConstructor(String::class.java,
                        Picture::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                text,
                picture,
                gifId,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PostComment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.name("gifId")
        nullableStringAdapter.toJson(writer, value.gifId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostComment)"
}
