package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

/**
 * JSON adapter for [Archetype]; properties missing from the JSON keep the
 * constructor defaults, tracked through a bit mask.
 */
class ArchetypeJsonAdapter(moshi: h18) : j08<Archetype>() {

    /**
     * Positions here match the branch numbers in fromJson (0 is "id", 6 is "categoryId"), so
     * reorder both together.
     */
    private val options = m08.a(
        "id",
        "title",
        "shortDescription",
        "qualifiers",
        "description",
        "imageUrl",
        "categoryId"
    )
    private val nullableStringAdapter = moshi.d<String?>(String::class.java, emptySet(), "id")
    private val nullableListOfNullableStringAdapter = moshi.d<List<String?>?>(
        ej6.f4(List::class.java, String::class.java), emptySet(), "qualifiers"
    )

    @Volatile
    private var constructorRef: Constructor<Archetype>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Archetype)"

    override fun fromJson(reader: o08): Archetype {
        reader.e()
        var id: String? = null
        var title: String? = null
        var shortDescription: String? = null
        var qualifiers: List<String?>? = null
        var description: String? = null
        var imageUrl: String? = null
        var categoryId: String? = null
        // Bit i set means constructor parameter i takes its default. Each key that is read clears
        // its bit. For example, reading only "id" and "title" gives -1 & ~1 & ~2 = -4
        // (0xfffffffc).
        var mask0 = -1
        while (reader.q()) {
            when (reader.N(options)) {
                -1 -> {
                    reader.S()
                    reader.V()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    qualifiers = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.n()
        // The lookup repeats until a constructor is stored. Concurrent first calls may each look
        // it up, and later calls reuse the stored one.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: Archetype::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            d28.c
        ).also { constructorRef = it }
        // selected is passed as null with bit 7 still set, so it always gets its default of false
        // and JSON never sets it.
        return localConstructor.newInstance(
            id,
            title,
            shortDescription,
            qualifiers,
            description,
            imageUrl,
            categoryId,
            null,
            mask0,
            null
        )
    }

    /**
     * A null value throws. Null fields are written through the nullable adapters, and selected is
     * never written.
     */
    override fun toJson(writer: u08, value: Archetype?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.u("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.u("shortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.u("qualifiers")
        nullableListOfNullableStringAdapter.toJson(writer, value.qualifiers)
        writer.u("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.u("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.u("categoryId")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.p()
    }
}
