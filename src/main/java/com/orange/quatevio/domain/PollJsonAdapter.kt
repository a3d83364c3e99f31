package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class PollJsonAdapter(moshi: h18) : j08<Poll>() {
    private val options: m08 =
        m08.a("answers", "expireAt", "questionLabel", "votesNumber")

    private val nullableListOfAnswerAdapter: j08<List<Poll.Answer>?> =
        moshi.d(ej6.f4(List::class.java, Poll.Answer::class.java),
            emptySet(), "answers")

    private val nullableDateAdapter: j08<Date?> =
        moshi.d(Date::class.java, emptySet(), "expireAt")

    /**
     * The third argument is the property name ("question"), not the JSON key. Keys come from
     * options and the names written in toJson.
     */
    private val nullableStringAdapter: j08<String?> =
        moshi.d(String::class.java, emptySet(), "question")

    private val nullableIntAdapter: j08<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "voteCount")

    @Volatile
    private var constructorRef: Constructor<Poll>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Poll)"

    override fun fromJson(reader: o08): Poll {
        var answers: List<Poll.Answer>? = null
        var expiredAt: Date? = null
        var question: String? = null
        var voteCount: Int? = null
        var mask0 = -1

        reader.e()
        while (reader.q()) {
            // Index follows options: 0 answers, 1 expireAt, 2 questionLabel, 3 votesNumber. Each
            // branch clears its own bit, so seeing only answers and votesNumber gives mask0 = -1 &
            // ~1 & ~8 = -10.
            when (reader.N(options)) {
                0 -> {
                    // A key sent with a JSON null still clears its bit, so the field gets null
                    // instead of its default. A repeated key keeps the last value.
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
                    // Keys outside options land here and leave mask0 unchanged.
                    reader.S()
                    reader.V()
                }
            }
        }
        reader.n()
        // The mask tells the synthetic constructor which fields keep their default values
        @Suppress("UNCHECKED_CAST",
                "RedundantCast"
        )
        // Parameter types must follow Poll's constructor order, then the int mask and one trailing
        // slot. Reordering Poll's properties makes this lookup throw. Concurrent first calls may
        // each look it up and store it, and either result works.
        val localConstructor: Constructor<Poll> =
                this.constructorRef ?: Poll::class.java.getDeclaredConstructor(List::class.java,
                        Date::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType!!,
                        d28.c
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(
                answers,  // 0 answers
                expiredAt,  // 1 expireAt
                question,  // 2 questionLabel
                voteCount,  // 3 votesNumber
                mask0,
                null
        )
    }

    override fun toJson(writer: u08, value: Poll?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same spelling as options, so the output reads back through fromJson.
        writer.e()
        writer.u("answers")
        nullableListOfAnswerAdapter.toJson(writer, value.answers)
        writer.u("expireAt")
        nullableDateAdapter.toJson(writer, value.expireAt)
        writer.u("questionLabel")
        nullableStringAdapter.toJson(writer, value.question)
        writer.u("votesNumber")
        nullableIntAdapter.toJson(writer, value.voteCount)
        writer.p()
    }
}
