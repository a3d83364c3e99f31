/*
 * Reads and writes a NewsPagination as JSON with the keys news, limit and total, for Moshi. news
 * and limit are required. total is optional and may be null, so it uses a boxed adapter and a bit
 * mask. fromJson gathers values in locals. It then calls NewsPagination's default-argument
 * constructor through reflection, passing the mask so that an absent total takes the class
 * default. That constructor is looked up once and kept for later calls.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.News
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<NewsPagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("news", "limit", "total")

    private val listOfNewsAdapter: JsonAdapter<List<News>> = moshi.adapter<List<News>>(
            Types.newParameterizedType(List::class.java, News::class.java), emptySet(),
            "news")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "limit")

    /**
     * The boxed Integer type accepts a JSON null for total and stores it as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    /**
     * Holds the reflected constructor; volatile so a value stored by one thread is seen by others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewsPagination>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewsPagination)"

    override fun fromJson(reader: JsonReader): NewsPagination {
        var news: List<News>? = null
        var limit: Int? = null
        var total: Int? = null
        // With all bits set, every parameter that has a default takes it; total is the only such
        // parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> news = listOfNewsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("news", "news", reader)
                1 -> limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                2 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    // Clear the default bit so the constructor keeps the read total
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is news, limit, boxed total, the int mask and the marker; it must
        // match the constructor Kotlin emits for the defaults, or the lookup throws.
        val localConstructor: Constructor<NewsPagination> = this.constructorRef ?:
                NewsPagination::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For {"news":[],"limit":10,"total":57}, total's bit is cleared and 57 is kept; without
        // the key, the bit stays set and the passed null is replaced by the default.
        return localConstructor.newInstance(
                news ?: throw Util.missingProperty("news", "news", reader),
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                total,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsPagination?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("news")
        listOfNewsAdapter.toJson(writer, value.news)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("total")
        // total is written even when it is null.
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
