package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class PraditusResponseJsonAdapter(moshi: h18) : j08<PraditusResponse>() {
    /**
     * Index 0 is questionnaires and 1 is discoverables. The JSON key is plural while the property
     * is discoverable.
     */
    private val options: m08 = m08.a("questionnaires", "discoverables")

    /**
     * The element type admits null, so null entries are not rejected at this level.
     */
    private val nullableListOfNullableQuestionnaireAdapter: j08<List<Questionnaire?>?> =
        moshi.d(
            ej6.f4(List::class.java, Questionnaire::class.java),
            emptySet(), "questionnaires"
        )

    private val nullableDiscoverableAdapter: j08<Discoverable?> =
        moshi.d(
            Discoverable::class.java,
            emptySet(), "discoverable"
        )

    @Volatile
    private var constructorRef: Constructor<PraditusResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PraditusResponse)"

    override fun fromJson(reader: o08): PraditusResponse {
        var questionnaires: List<Questionnaire?>? = null
        var discoverable: Discoverable? = null
        var mask0 = -1
        reader.e()
        while (reader.q()) {
            // Bit 0 marks questionnaires and bit 1 discoverables. With only discoverables present,
            // mask0 = -1 & ~2 = -3, so questionnaires keeps its default.
            when (reader.N(options)) {
                0 -> {
                    questionnaires = nullableListOfNullableQuestionnaireAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    discoverable = nullableDiscoverableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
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
        // The lookup types are List, Discoverable, the int mask and a trailing slot, matching
        // PraditusResponse's two properties in order.
        val localConstructor: Constructor<PraditusResponse> =
                this.constructorRef ?: PraditusResponse::class.java.getDeclaredConstructor(List::class.java,
                        Discoverable::class.java,
                        Int::class.javaPrimitiveType!!,
                        d28.c
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                questionnaires,  // 0 questionnaires
                discoverable,  // 1 discoverables
                mask0,
                null
        )
    }

    override fun toJson(writer: u08, value: PraditusResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("questionnaires")
        nullableListOfNullableQuestionnaireAdapter.toJson(writer, value.questionnaires)
        // The value is written under "discoverables", the same key fromJson reads.
        writer.u("discoverables")
        nullableDiscoverableAdapter.toJson(writer, value.discoverable)
        writer.p()
    }
}
