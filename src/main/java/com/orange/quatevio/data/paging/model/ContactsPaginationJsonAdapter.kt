/*
 * Reads and writes ContactsPagination JSON by matching field names against a fixed option list and
 * delegating each value to a typed adapter. fromJson collects the fields, then calls the class's
 * synthetic default-argument constructor through reflection. It passes a bitmask that says whether
 * total was present, so an absent contactsCount uses the declared default. The looked-up
 * constructor is cached in a volatile field and reused.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter
 */
public class ContactsPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsPagination>() {
    public override fun toString(): String {
        return "GeneratedJsonAdapter(ContactsPagination)"
    }

    /**
     * The order here fixes the indices 0, 1 and 2 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "contactsCount",
            "contacts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    private val listOfUserAdapter: JsonAdapter<List<User>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
            "contacts")

    public override fun fromJson(reader: JsonReader): ContactsPagination {
        // In the mask, a set bit means "use the default" for that parameter, and -1 starts with
        // every parameter defaulted.
        var mask0 = -1
        var limit: Int? = null
        var total: Int? = null
        var contacts: List<User>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
                            reader)
                }
                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1 (total's position), so -1 becomes -3 and even an explicit JSON
                    // null is passed through instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    contacts = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts",
                            "contacts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the (Int, Integer, List, Int mask, marker) constructor once; two threads racing
        // here would only store the same constructor twice.
        val localConstructor: Constructor<ContactsPagination> = this.constructorRef ?:
                ContactsPagination::class.java.getDeclaredConstructor(Int::class.java, Int::class.javaObjectType,
                List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // A missing limit or contacts throws here, after the whole object has been read.
        return localConstructor.newInstance(
            limit ?: throw Util.missingProperty("limit", "limit", reader),
            total,
            contacts ?: throw Util.missingProperty("contacts", "contacts", reader),
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContactsPagination?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("contactsCount")
        // contactsCount is always named, even when total is null.
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("contacts")
        listOfUserAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ContactsPagination>? = null
}
