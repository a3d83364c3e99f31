/*
 * Parses and writes Question JSON objects with Moshi, mapping snake_case keys to properties
 * through an options table whose indices drive the branches in fromJson. fromJson gathers values
 * into locals and records in a bitmask which optional properties appeared. It then calls
 * Question's synthetic default-arguments constructor by reflection, so properties that never
 * appeared take their Kotlin defaults. id and position are required: an explicit null or a missing
 * key throws. alreadyAnswered is never read or written here, so every parsed Question starts with
 * it false.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
    /**
     * selectName returns the index of the matched name in this list, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_id", "answers_kind", "possible_answers", "text", "text_locale", "image_url", "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableQuestionTypeAdapter: JsonAdapter<QuestionType?> = moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val nullableListOfNullablePossibleAnswerAdapter: JsonAdapter<List<Question.PossibleAnswer?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Question.PossibleAnswer::class.java), emptySet(), "possibleAnswers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "position")

    @Volatile
    private var constructorRef: Constructor<Question>? = null

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Question").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Question {
        // Bits of properties that were read are cleared so their defaults are not applied
        var mask0 = -1
        var id: String? = null
        var type: QuestionType? = null
        var possibleAnswers: List<Question.PossibleAnswer?>? = null
        var text: String? = null
        var locale: String? = null
        var imageUrl: String? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the JSON are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null for question_id fails at once, naming both the property and
                    // the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "question_id", reader)
                    }
                }
                1 -> {
                    type = nullableQuestionTypeAdapter.fromJson(reader)
                    // Clearing bit 1 marks type as supplied. For example, JSON holding only
                    // question_id, answers_kind and position leaves mask0 at -3, so bits 2 to 5
                    // still select the null defaults for the other optional properties.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    possibleAnswers = nullableListOfNullablePossibleAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Like id, position has no default, so its parameter bit is never cleared and
                    // the constructor ignores it.
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The synthetic default-arguments constructor is looked up once and cached
        val localConstructor: Constructor<Question> = this.constructorRef
            ?: Question::class.java.getDeclaredConstructor(
                String::class.java, QuestionType::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // These checks come after the loop because a key can simply be absent, which is reported
        // as missing rather than as null.
        if (id == null) {
            throw Util.missingProperty("id", "question_id", reader)
        }
        if (position == null) {
            throw Util.missingProperty("position", "position", reader)
        }
        // The trailing null fills the DefaultConstructorMarker slot. Bit 7 is still set, so
        // alreadyAnswered takes its default of false whatever value is passed here.
        return localConstructor.newInstance(id, type, possibleAnswers, text, locale, imageUrl, position, false, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Question?) {
        if (value == null) {
            // Null values are rejected here; nullSafe() is the wrapper that handles them.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { value ->
            writer.beginObject()
            // Keys are written with the same names that options reads, so output from toJson
            // parses back through fromJson.
            writer.name("question_id")
            stringAdapter.toJson(writer, value.id)
            writer.name("answers_kind")
            nullableQuestionTypeAdapter.toJson(writer, value.type)
            writer.name("possible_answers")
            nullableListOfNullablePossibleAnswerAdapter.toJson(writer, value.possibleAnswers)
            writer.name("text")
            nullableStringAdapter.toJson(writer, value.text)
            writer.name("text_locale")
            nullableStringAdapter.toJson(writer, value.locale)
            writer.name("image_url")
            nullableStringAdapter.toJson(writer, value.imageUrl)
            writer.name("position")
            intAdapter.toJson(writer, value.position)
            writer.endObject()
        }
    }
}
