package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

/** JSON adapter for [BusinessSector]; a missing label keeps the constructor default. */
class BusinessSectorJsonAdapter(moshi: h18) : j08<BusinessSector>() {

    private val options = m08.a("id", "label")
    private val nullableIntAdapter = moshi.d<Int?>(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter = moshi.d<String?>(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<BusinessSector>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BusinessSector)"

    override fun fromJson(reader: o08): BusinessSector {
        reader.e()
        var id: Int? = null
        var label: String? = null
        // Only label has a default, so only bit 1 is ever cleared. Left at -1, label falls back to
        // null.
        var mask0 = -1
        while (reader.q()) {
            when (reader.N(options)) {
                -1 -> {
                    reader.S()
                    reader.V()
                }
                // id has no default, so no bit is cleared here, and an absent id is passed as
                // null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.n()
        // The constructor is looked up once and cached. Concurrent first calls may repeat the
        // lookup.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: BusinessSector::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            d28.c
        ).also { constructorRef = it }
        return localConstructor.newInstance(id, label, mask0, null)
    }

    /**
     * A null value throws. A null id or label is written through the nullable adapters.
     */
    override fun toJson(writer: u08, value: BusinessSector?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.u("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.p()
    }
}
