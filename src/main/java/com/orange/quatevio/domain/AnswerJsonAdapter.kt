/*
 * Reads and writes Answer as JSON with the keys question_id, answer_ids, text_locale and time.
 * fromJson walks the object once, ignores unknown keys, fills nullable locals and records in mask0
 * which optional keys were present. It then calls Answer's defaults constructor, found by
 * reflection and cached, with the values plus that mask. question_id is required, so both a JSON
 * null and a missing key throw. toJson writes the four keys in a fixed order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
    private val options: Options = Options.of("question_id", "answer_ids",
            "text_locale", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "questionId")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "answerIds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "locale")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "time")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Answer").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Answer>? = null

    override fun fromJson(reader: JsonReader): Answer {
        // Bits 1, 2 and 3 stand for answerIds, locale and time, and a cleared bit means the key
        // was read. For JSON with only question_id and time, mask0 ends as 0xfffffff7 (-9), so
        // answerIds and locale get their defaults.
        var mask0 = -1
        var questionId: String? = null
        var answerIds: List<String?>? = null
        var locale: String? = null
        var time: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    questionId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for question_id fails here; a missing key is caught
                    // only when the constructor arguments are built.
                    if (questionId == null) {
                        throw Util.unexpectedNull("questionId", "question_id", reader)
                    }
                }
                1 -> {
                    answerIds = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    time = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors Answer's properties, followed by the mask and the marker, so
        // any change to Answer's constructor needs the same change here.
        val constructorRef = this.constructorRef ?:
        Answer::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, String::class.java,
                Long::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
                questionId ?: throw Util.missingProperty("questionId", "question_id", reader),
                answerIds,
                locale,
                time,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Answer?) {
        // Unless the adapter is wrapped with nullSafe(), a null Answer throws instead of being
        // written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("question_id")
        stringAdapter.toJson(writer, value.questionId)
        writer.name("answer_ids")
        nullableListOfNullableStringAdapter.toJson(writer, value.answerIds)
        writer.name("text_locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("time")
        nullableLongAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
