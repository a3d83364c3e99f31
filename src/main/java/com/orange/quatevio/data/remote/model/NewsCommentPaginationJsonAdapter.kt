/*
 * Reads and writes a NewsCommentPagination as a JSON object with the keys limit and comments, for
 * Moshi. The int and list adapters are resolved once from the given Moshi and shared by both
 * directions. fromJson collects the values in locals in whatever order the keys arrive. It checks
 * for missing keys only after the object is closed. toJson emits limit first and then comments.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Comment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsCommentPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<NewsCommentPagination>() {
    /**
     * Branch numbers in fromJson are positions in this list: 0 is limit and 1 is comments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "comments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "limit")

    /**
     * The list's element type Comment must be adaptable by the same Moshi, or building this
     * adapter fails.
     */
    private val listOfCommentAdapter: JsonAdapter<List<Comment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(), "comments")

    override fun toString(): String = "GeneratedJsonAdapter(NewsCommentPagination)"

    override fun fromJson(reader: JsonReader): NewsCommentPagination {
        var limit: Int? = null
        var comments: List<Comment>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                // A null comments value fails the read; an empty array gives an empty list.
                1 -> comments = listOfCommentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("comments", "comments", reader)
                -1 -> {
                    // For {"limit":10,"comments":[],"page":2}, page is skipped name and value
                    // together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, the read raises a missing-property error instead of
        // building a partial object.
        return NewsCommentPagination(
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                comments = comments ?: throw Util.missingProperty("comments", "comments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsCommentPagination?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("comments")
        listOfCommentAdapter.toJson(writer, value.comments)
        writer.endObject()
    }
}
