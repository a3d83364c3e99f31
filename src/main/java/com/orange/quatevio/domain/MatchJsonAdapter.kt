/*
 * Converts Match to and from a JSON object with the keys id, level and user, and hands each value
 * to an adapter taken from the Moshi instance at construction. Reading collects the three values,
 * then builds Match through its synthetic default-argument constructor, which is found by
 * reflection on first use and cached. A bit mask tells that constructor which defaults to fill in,
 * including the MatchState argument, which is never read from JSON. Writing emits the same three
 * keys in a fixed order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchJsonAdapter(moshi: Moshi) : JsonAdapter<Match>() {
    /**
     * Set after the first fromJson, so the reflective constructor lookup runs once per adapter;
     * volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Match>? = null
    /**
     * The order of names here fixes the selectName results 0, 1 and 2 that fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "level", "user")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, setOf<Annotation>(), "id"
    )
    private val nullableLevelAdapter: JsonAdapter<Level?> = moshi.adapter<Level>(
        Level::class.java, setOf<Annotation>(), "level"
    )
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User>(
        User::class.java, setOf<Annotation>(), "user"
    )
    override fun fromJson(reader: JsonReader): Match {
        // Cleared bits mark parameters read from JSON; set bits let the constructor apply defaults.
        var mask0 = -1
        var id: String? = null
        var level: Level? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    level = nullableLevelAdapter.fromJson(reader)
                    // Example: the mask starts at -1; reading level gives -1 and 0xfffffffd = -3,
                    // then reading user gives -3 and 0xfffffffb = -7, which leaves bit 3 set so
                    // the MatchState default is used.
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }
                2 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }
                -1 -> {
                    // A result of -1 means the name is not in options, and skipping both name and
                    // value moves the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef =
                Match::class.java.getDeclaredConstructor(
                    String::class.java,
                    Level::class.java, User::class.java, MatchState::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructorRef
        }
        val result = constructorRef.newInstance(
            id,
            level,
            user,
            null, mask0, null/* DefaultConstructorMarker */
        )
        return result as Match
    }

    override fun toJson(writer: JsonWriter, value: Match?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("level")
        nullableLevelAdapter.toJson(writer, value.level)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Match")
            append(')')
        }
    }
}
