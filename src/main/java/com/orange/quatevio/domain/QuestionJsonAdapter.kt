package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

internal class QuestionJsonAdapter(moshi: h18) : j08<Question>() {
    /**
     * Each name's index in this list is its branch number in fromJson's when, so keep both in
     * step. alreadyAnswered has no key, so JSON never sets it.
     */
    private val options: m08 = m08.a("question_id", "answers_kind", "possible_answers", "text", "text_locale", "image_url", "position")

    private val stringAdapter: j08<String> = moshi.d(String::class.java, emptySet(), "id")

    private val nullableQuestionTypeAdapter: j08<QuestionType?> = moshi.d(QuestionType::class.java, emptySet(), "type")

    private val nullableListOfNullablePossibleAnswerAdapter: j08<List<Question.PossibleAnswer?>?> = moshi.d(ej6.f4(List::class.java, Question.PossibleAnswer::class.java), emptySet(), "possibleAnswers")

    private val nullableStringAdapter: j08<String?> = moshi.d(String::class.java, emptySet(), "text")

    private val intAdapter: j08<Int> = moshi.d(Int::class.javaPrimitiveType, emptySet(), "position")

    /**
     * The field is volatile so a constructor cached by one thread is seen by others. Two threads
     * may both look it up, which yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Question>? = null

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Question").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: o08): Question {
        // Bits of properties that were read are cleared so their defaults are not applied
        var mask0 = -1
        var id: String? = null
        var type: QuestionType? = null
        var possibleAnswers: List<Question.PossibleAnswer?>? = null
        var text: String? = null
        var locale: String? = null
        var imageUrl: String? = null
        var position: Int? = null
        reader.e()
        while (reader.q()) {
            when (reader.N(options)) {
                -1 -> {
                    // A key outside options sets no property.
                    reader.S()
                    reader.V()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once; a missing key
                    // fails only after the whole object has been read.
                    if (id == null) {
                        throw d28.n("id", "question_id", reader)
                    }
                }
                1 -> {
                    type = nullableQuestionTypeAdapter.fromJson(reader)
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
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw d28.n("position", "position", reader)
                    }
                }
            }
        }
        reader.n()
        // The synthetic default-arguments constructor is looked up once and cached
        val localConstructor: Constructor<Question> = this.constructorRef
            ?: Question::class.java.getDeclaredConstructor(
                String::class.java, QuestionType::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, d28.c
            ).also { this.constructorRef = it }
        if (id == null) {
            throw d28.g("id", "question_id", reader)
        }
        if (position == null) {
            throw d28.g("position", "position", reader)
        }
        // false is only a placeholder for alreadyAnswered: bit 7 of mask0 is never cleared, so its
        // default applies. The arguments must follow the looked-up parameter types: Question's
        // properties in order, then the mask and a trailing null.
        return localConstructor.newInstance(id, type, possibleAnswers, text, locale, imageUrl, position, false, mask0, null)
    }

    override fun toJson(writer: u08, value: Question?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, nullable ones included; alreadyAnswered is never
        // written.
        value.let { value ->
            writer.e()
            writer.u("question_id")
            stringAdapter.toJson(writer, value.id)
            writer.u("answers_kind")
            nullableQuestionTypeAdapter.toJson(writer, value.type)
            writer.u("possible_answers")
            nullableListOfNullablePossibleAnswerAdapter.toJson(writer, value.possibleAnswers)
            writer.u("text")
            nullableStringAdapter.toJson(writer, value.text)
            writer.u("text_locale")
            nullableStringAdapter.toJson(writer, value.locale)
            writer.u("image_url")
            nullableStringAdapter.toJson(writer, value.imageUrl)
            writer.u("position")
            intAdapter.toJson(writer, value.position)
            writer.p()
        }
    }
}
