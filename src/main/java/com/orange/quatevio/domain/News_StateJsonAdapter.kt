/*
 * Converts News.State, a set of six boolean flags, to and from JSON through a single primitive
 * Boolean adapter. Reading rejects a JSON null for any flag and tracks the keys present in a
 * bitmask. It then builds the object through the default-arguments constructor, so missing flags
 * take the class defaults rather than the false placeholders below. Writing always emits all six
 * flags.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class News_StateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<News.State>() {
    /**
     * Index order here is also the bit order in the mask: isLoadingVote is bit 0 and
     * isLoadingTranslation is bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLoadingVote", "isLoadingFavorite", "isLoadingMenu", "isLoadingPoll", "isFirstDisplay", "isLoadingTranslation")

    /**
     * One adapter for the primitive boolean type serves all six flags, for both reading and
     * writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLoadingVote")

    @Volatile
    private var constructorRef: Constructor<News.State>? = null

    override fun fromJson(reader: JsonReader): News.State? {
        // These false values are placeholders: if a key is absent, its bit stays set and the
        // constructor uses the declared default instead of the placeholder.
        var isLoadingVote = false
        var isLoadingFavorite = false
        var isLoadingMenu = false
        var isLoadingPoll = false
        var isFirstDisplay = false
        var isLoadingTranslation = false
        // Example: {"isFirstDisplay": false} clears only bit 4, turning -1 into -17, so the other
        // five flags keep their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is never stored; Util.unexpectedNull builds an exception
                    // naming the property and the JSON key along with the reader's path, and that
                    // exception is thrown.
                    isLoadingVote = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLoadingVote",
                            "isLoadingVote",
                            reader
                        )
                    // Clears bit 0 (-2 as Int); the branches below clear bits 1 to 5 using -3, -5,
                    // -9, -17 and -33.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    isLoadingFavorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLoadingFavorite",
                            "isLoadingFavorite",
                            reader
                        )
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    isLoadingMenu = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLoadingMenu",
                            "isLoadingMenu",
                            reader
                        )
                    mask = mask and 4294967291L.toInt()
                }
                3 -> {
                    isLoadingPoll = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLoadingPoll",
                            "isLoadingPoll",
                            reader
                        )
                    mask = mask and 4294967287L.toInt()
                }
                4 -> {
                    isFirstDisplay = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFirstDisplay",
                            "isFirstDisplay",
                            reader
                        )
                    mask = mask and 4294967279L.toInt()
                }
                5 -> {
                    isLoadingTranslation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLoadingTranslation",
                            "isLoadingTranslation",
                            reader
                        )
                    mask = mask and 4294967263L.toInt()
                }
                -1 -> {
                    // Unrecognised keys are dropped along with their values, so extra fields in
                    // the JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Cached across calls. The parameter list is six primitive booleans, the Int mask and the
        // marker type, and it must match the News.State constructor exactly.
        val localConstructor: Constructor<News.State> =
            constructorRef ?: News.State::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // The trailing null fills the marker argument; the booleans are boxed to Object for
        // newInstance.
        return localConstructor.newInstance(
            isLoadingVote, isLoadingFavorite, isLoadingMenu, isLoadingPoll, isFirstDisplay,
            isLoadingTranslation, mask, null
        )
    }

    /**
     * A null State cannot be written directly; wrap the adapter with nullSafe() to allow that.
     */
    override fun toJson(writer: JsonWriter, value: News.State?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLoadingVote")
        booleanAdapter.toJson(writer, value.isLoadingVote)
        writer.name("isLoadingFavorite")
        booleanAdapter.toJson(writer, value.isLoadingFavorite)
        writer.name("isLoadingMenu")
        booleanAdapter.toJson(writer, value.isLoadingMenu)
        writer.name("isLoadingPoll")
        booleanAdapter.toJson(writer, value.isLoadingPoll)
        writer.name("isFirstDisplay")
        booleanAdapter.toJson(writer, value.isFirstDisplay)
        writer.name("isLoadingTranslation")
        booleanAdapter.toJson(writer, value.isLoadingTranslation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(News.State)"
    }
}
