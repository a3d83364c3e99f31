/*
 * Converts Discoverable to and from a JSON object whose single key "archetypes" holds a list of
 * DiscoverableArchetype. The list is read through an adapter that Moshi resolves from the given
 * Moshi instance. Construction goes through the synthetic default-argument constructor, found by
 * reflection on the first call and cached for later ones.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class DiscoverableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discoverable>() {
    /**
     * The JSON key is "archetypes", while the Kotlin property is discoverableArchetypes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("archetypes")

    private val nullableListOfNullableDiscoverableArchetypeAdapter: JsonAdapter<List<DiscoverableArchetype?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverableArchetype::class.java),
            emptySet(), "discoverableArchetypes")

    @Volatile
    private var constructorRef: Constructor<Discoverable>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Discoverable)"
    }

    override fun fromJson(reader: JsonReader): Discoverable {
        var discoverableArchetypes: List<DiscoverableArchetype?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discoverableArchetypes = nullableListOfNullableDiscoverableArchetypeAdapter.fromJson(reader)
                    // Clears bit 0 so the read list, or an explicit null, replaces the parameter's
                    // default. If the key is absent, the mask stays -1 and the default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any key other than "archetypes" is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructor signature: the one List parameter, the int mask, then the marker.
        val localConstructor: Constructor<Discoverable> = constructorRef ?:
                Discoverable::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(discoverableArchetypes, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Discoverable?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("archetypes")
        // The list is always written under "archetypes", including when it is null.
        nullableListOfNullableDiscoverableArchetypeAdapter.toJson(writer, value.discoverableArchetypes)
        writer.endObject()
    }
}
