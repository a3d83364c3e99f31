package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class Poll_AnswerJsonAdapter(moshi: h18) : j08<Poll.Answer>() {
    private val options: m08 = m08.a("id", "label", "position", "voted", "votesPercent")

    private val nullableIntAdapter: j08<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: j08<String?> =
        moshi.d(String::class.java, emptySet(), "label")

    private val nullableBooleanAdapter: j08<Boolean?> =
        moshi.d(Boolean::class.javaObjectType, emptySet(), "isVoted")

    private val nullableFloatAdapter: j08<Float?> =
        moshi.d(Float::class.javaObjectType, emptySet(), "percent")

    @Volatile
    private var constructorRef: Constructor<Poll.Answer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Poll.Answer)"

    override fun fromJson(reader: o08): Poll.Answer {
        var id: Int? = null
        var label: String? = null
        var position: Int? = null
        var isVoted: Boolean? = null
        var percent: Float? = null
        var mask0 = -1
        reader.e()
        while (reader.q()) {

            // Index follows options: id 0, label 1, position 2, voted 3, votesPercent 4. Bit n is
            // cleared for index n, so with all five keys mask0 = -32 (0xFFFFFFE0) and no default
            // is used.
            when (reader.N(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // position reuses the same Int? adapter as id.
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null still clears the bit, so isVoted becomes null even where the
                    // property would otherwise take a non-null default.
                    isVoted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    percent = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                -1 -> {
                    // Keys outside options fall here and change no field and no mask bit.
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
        // Parameters are the five fields in this order, then the int mask and a trailing slot
        // passed as null. This must match Poll.Answer's property order or the lookup throws.
        val localConstructor: Constructor<Poll.Answer> =
                this.constructorRef ?: Poll.Answer::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType!!,
                        d28.c
        ).also { this.constructorRef = it }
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

    override fun toJson(writer: u08, value: Poll.Answer?) {
        // A null value throws rather than writing anything, so callers must pass a non-null
        // instance.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.u("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.u("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.u("voted")
        nullableBooleanAdapter.toJson(writer, value.isVoted)
        writer.u("votesPercent")
        nullableFloatAdapter.toJson(writer, value.percent)
        writer.p()
    }
}
