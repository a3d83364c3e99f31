package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

/**
 * Reads and writes NewsCategory; options indexes 0 to 2 map to id, label and identifier.
 */
class NewsCategoryJsonAdapter(moshi: h18) : j08<NewsCategory>() {

    private val options: m08 = m08.a("id", "label", "identifier")

    private val intAdapter: j08<Int> = moshi.d<Int>(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: j08<String?> = moshi.d<String?>(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<NewsCategory>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("NewsCategory").append(')') }

    override fun fromJson(reader: o08): NewsCategory {
        // Only identifier has a default, so only bit 2 is ever cleared. Example: with identifier
        // present, the mask becomes 0xfffffffb.
        var mask: Int = -1
        var id: Int? = null
        var label: String? = null
        var identifier: String? = null
        reader.e()
        while (reader.q()) {
            when (reader.N(this.options)) {
                -1 -> {
                    reader.S()
                    reader.V()
                }
                // An explicit null id throws here; an absent id throws at construction.
                0 -> id = this.intAdapter.fromJson(reader)
                    ?: throw d28.n("id", "id", reader)
                // label has no default, so a missing label is passed as null without clearing a
                // bit.
                1 -> label = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    identifier = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }

        reader.n()
        val localConstructor: Constructor<NewsCategory> = this.constructorRef ?: NewsCategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, d28.c)
            .also { this.constructorRef = it }
        val localResultInstance: NewsCategory = localConstructor.newInstance(id ?: throw d28.g("id", "id", reader),
            label,
            identifier,
            mask,
            null)
        return localResultInstance
    }

    /**
     * All three keys are always written, even when label or identifier is null.
     */
    override fun toJson(writer: u08, returnValue: NewsCategory?) {
        if (returnValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("id")
        this.intAdapter.toJson(writer, returnValue.id)
        writer.u("label")
        this.nullableStringAdapter.toJson(writer, returnValue.label)
        writer.u("identifier")
        this.nullableStringAdapter.toJson(writer, returnValue.identifier)
        writer.p()
    }
}
