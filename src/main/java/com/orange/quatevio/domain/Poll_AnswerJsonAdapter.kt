/*
 * Reads and writes Poll.Answer as a JSON object with the keys id, label, position, voted and
 * votesPercent; voted and votesPercent fill the properties isVoted and percent. Each value goes
 * through a nullable adapter from the given Moshi instance, and id and position share one Int
 * adapter. fromJson keeps a bit mask of the keys it saw and passes it to Kotlin's synthetic
 * default-arguments constructor, which is looked up by reflection on first use and cached in
 * constructorRef.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class Poll_AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Poll.Answer>() {
    /**
     * A key's index in this list is the branch number in fromJson and the mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "position", "voted", "votesPercent")

    /**
     * Also used for position, since both are nullable Ints.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVoted")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "percent")

    @Volatile
    private var constructorRef: Constructor<Poll.Answer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Poll.Answer)"

    override fun fromJson(reader: JsonReader): Poll.Answer {
        var id: Int? = null
        var label: String? = null
        var position: Int? = null
        var isVoted: Boolean? = null
        var percent: Float? = null
        // Every bit starts set, meaning all five parameters use their defaults; bits 0 to 4 match
        // the keys in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the parameter becomes null
                    // instead of its default; a duplicate key keeps the last value.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isVoted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    percent = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                -1 -> {
                    // Unknown keys give -1; both the name and the full value are skipped.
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
        val localConstructor: Constructor<Poll.Answer> =
                this.constructorRef ?: Poll.Answer::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: JSON with only id and voted clears bits 0 and 3, so mask0 = -10 and label,
        // position and percent take Poll.Answer's defaults. The final null fills the marker
        // parameter the synthetic constructor requires.
        return localConstructor.newInstance(
                id,  // 0 id
                label,  // 1 label
                position,  // 2 position
                isVoted,  // 3 voted
                percent,  // 4 votesPercent
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Poll.Answer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all five keys in this order; null values are emitted or dropped according
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("voted")
        nullableBooleanAdapter.toJson(writer, value.isVoted)
        writer.name("votesPercent")
        nullableFloatAdapter.toJson(writer, value.percent)
        writer.endObject()
    }
}
