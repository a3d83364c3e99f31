/*
 * Converts AnchorCommentPagination to and from JSON with Moshi. fromJson reads the single
 * commentOffset key and records in a bitmask whether it appeared. It then builds the object
 * through the Kotlin constructor that takes that mask, so an absent key falls back to the declared
 * default. toJson writes the one field back.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AnchorCommentPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorCommentPagination>() {
    private val options: Options = Options.of("commentOffset")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(
                    Int::class.javaObjectType, emptySet(),
                    "commentOffset")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AnchorCommentPagination").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<AnchorCommentPagination>? = null

    override fun fromJson(reader: JsonReader): AnchorCommentPagination {
        // All bits set means every defaulted parameter uses its default. Reading commentOffset
        // clears bit 0, so -1 becomes -2 and the value read, even an explicit null, is passed
        // instead.
        var mask0 = -1
        var commentOffset: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    commentOffset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val constructorRef = this.constructorRef ?:
        AnchorCommentPagination::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
                commentOffset,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AnchorCommentPagination?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("commentOffset")
        nullableIntAdapter.toJson(writer, value.commentOffset)
        writer.endObject()
    }
}
