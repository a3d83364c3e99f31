/*
 * Reads and writes Poll as a JSON object with the keys answers, expireAt, questionLabel and
 * votesNumber, which differ from the Kotlin property names used in toJson. Each value goes through
 * its own adapter obtained from the given Moshi instance. fromJson records which keys appeared in
 * a bit mask, then builds Poll through Kotlin's synthetic default-arguments constructor, found
 * once by reflection and cached in constructorRef.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PollJsonAdapter(moshi: Moshi) : JsonAdapter<Poll>() {
    /**
     * The position of each key here is the index selectName returns, so reordering keys means
     * changing the when branches and the mask bits with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("answers", "expireAt", "questionLabel", "votesNumber")

    private val nullableListOfAnswerAdapter: JsonAdapter<List<Poll.Answer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Poll.Answer::class.java),
            emptySet(), "answers")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expireAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "voteCount")

    /**
     * Set on the first fromJson call; concurrent first calls may each do the lookup and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Poll>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Poll)"

    override fun fromJson(reader: JsonReader): Poll {
        var answers: List<Poll.Answer>? = null
        var expiredAt: Date? = null
        var question: String? = null
        var voteCount: Int? = null
        // All bits start set, meaning every parameter keeps its default; each key read clears its
        // own bit, from bit 0 for answers to bit 3 for votesNumber.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so it overrides the
                    // default; a repeated key overwrites the earlier value.
                    answers = nullableListOfAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expiredAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    voteCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                -1 -> {
                    // Unknown keys give -1 and are skipped together with their whole value, nested
                    // content included.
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
        val localConstructor: Constructor<Poll> =
                this.constructorRef ?: Poll::class.java.getDeclaredConstructor(List::class.java,
                        Date::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Example: a JSON object holding only answers and questionLabel clears bits 0 and 2,
        // giving mask0 = -6, so expireAt and votesNumber take Poll's defaults. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
                answers,  // 0 answers
                expiredAt,  // 1 expireAt
                question,  // 2 questionLabel
                voteCount,  // 3 votesNumber
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Poll?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in this fixed order; whether null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("answers")
        nullableListOfAnswerAdapter.toJson(writer, value.answers)
        writer.name("expireAt")
        nullableDateAdapter.toJson(writer, value.expireAt)
        writer.name("questionLabel")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("votesNumber")
        nullableIntAdapter.toJson(writer, value.voteCount)
        writer.endObject()
    }
}
