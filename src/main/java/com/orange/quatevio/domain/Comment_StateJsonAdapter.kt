/*
 * Converts Comment.State to and from a JSON object with two boolean keys. Absent keys are left to
 * the class's constructor defaults through a cached synthetic constructor.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Comment_StateJsonAdapter(moshi: Moshi) : JsonAdapter<Comment.State>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isLoadingVote",
            "isLoadingTranslation")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLoadingVote")

    @Volatile
    private var constructorRef: Constructor<Comment.State>? = null

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(")
            .append("Comment.State").append(')').toString()

    override fun fromJson(reader: JsonReader): Comment.State {
        // These false values reach the constructor only as placeholders when a key is absent. The
        // still-set mask bit makes the constructor use its own default instead.
        var isLoadingVote = false
        var isLoadingTranslation = false
        // A cleared bit marks a property read from JSON; set bits let the constructor apply its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected because the adapter is for non-null
                    // Boolean. Unknown keys fall to the -1 branch and are skipped.
                    isLoadingVote = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLoadingVote", "isLoadingVote", reader)
                    // Example: with only "isLoadingVote" present, -1 and 0xFFFFFFFE gives mask0 =
                    // -2. With both present, mask0 = 0xFFFFFFFC (-4), so no defaults apply.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    isLoadingTranslation = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLoadingTranslation", "isLoadingTranslation", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Two boolean parameters plus the Int mask and DefaultConstructorMarker match Kotlin's
        // default-argument constructor. It is looked up once and reused.
        val localConstructor = constructorRef ?: Comment.State::class.java.getDeclaredConstructor(
                Boolean::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        val result = localConstructor.newInstance(isLoadingVote, isLoadingTranslation, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Comment.State?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLoadingVote")
        booleanAdapter.toJson(writer, value.isLoadingVote)
        writer.name("isLoadingTranslation")
        booleanAdapter.toJson(writer, value.isLoadingTranslation)
        writer.endObject()
    }
}
