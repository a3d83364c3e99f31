/*
 * Converts PraditusResponse to and from a JSON object with the keys questionnaires and
 * discoverables, the latter filling the property discoverable. It is the adapter Moshi finds by
 * name for a class marked @JsonClass(generateAdapter = true). fromJson tracks seen keys in a bit
 * mask and builds the object through Kotlin's synthetic default-arguments constructor, cached in
 * constructorRef after the first reflective lookup.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PraditusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PraditusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("questionnaires", "discoverables")

    private val nullableListOfNullableQuestionnaireAdapter: JsonAdapter<List<Questionnaire?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Questionnaire::class.java),
            emptySet(), "questionnaires"
        )

    private val nullableDiscoverableAdapter: JsonAdapter<Discoverable?> =
        moshi.adapter(
            Discoverable::class.java,
            emptySet(), "discoverable"
        )

    @Volatile
    private var constructorRef: Constructor<PraditusResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PraditusResponse)"

    override fun fromJson(reader: JsonReader): PraditusResponse {
        var questionnaires: List<Questionnaire?>? = null
        var discoverable: Discoverable? = null
        // Bit 0 stands for questionnaires and bit 1 for discoverables; a set bit means that
        // parameter keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null clears the bit too, but since both defaults are null the result
                    // is the same as an absent key.
                    questionnaires = nullableListOfNullableQuestionnaireAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    discoverable = nullableDiscoverableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask tells the synthetic constructor which fields keep their default values
        @Suppress("UNCHECKED_CAST",
                "RedundantCast"
        )
        val localConstructor: Constructor<PraditusResponse> =
                this.constructorRef ?: PraditusResponse::class.java.getDeclaredConstructor(List::class.java,
                        Discoverable::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: JSON with only discoverables clears bit 1, so mask0 = -3 and questionnaires
        // stays null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                questionnaires,  // 0 questionnaires
                discoverable,  // 1 discoverables
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PraditusResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written; null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("questionnaires")
        nullableListOfNullableQuestionnaireAdapter.toJson(writer, value.questionnaires)
        writer.name("discoverables")
        nullableDiscoverableAdapter.toJson(writer, value.discoverable)
        writer.endObject()
    }
}
