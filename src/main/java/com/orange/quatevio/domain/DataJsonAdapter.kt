package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.UUID
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class DataJsonAdapter(
    moshi: h18
) : j08<Data>() {

    /**
     * Position matters: each key's index here is the branch matched in fromJson and the mask bit
     * it clears. Keep both in step when adding a key.
     */
    private val options: m08 = m08.a(
        "title",
        "body",
        "contentId",
        "contentUuid",
        "commentUuid",
        "parentCommentUuid",
        "talkId",
        "people",
        "titleArguments",
        "bodyArguments"
    )

    private val nullableStringAdapter = moshi.d<String?>(String::class.java, emptySet(), "title")
    private val nullableIntAdapter = moshi.d<Int?>(Int::class.javaObjectType, emptySet(), "contentId")
    private val nullableUUIDAdapter = moshi.d<UUID?>(UUID::class.java, emptySet(), "contentUUID")
    private val nullablePeopleAdapter = moshi.d<People?>(People::class.java, emptySet(), "people")
    /**
     * One adapter serves both titleArgs and bodyArgs, since they share the List<String> type.
     */
    private val nullableListOfStringAdapter = moshi.d<List<String>?>(
        ej6.f4(List::class.java, String::class.java),
        emptySet(),
        "titleArgs"
    )

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: o08): Data {
        var title: String? = null
        var body: String? = null
        var contentId: Int? = null
        var contentUUID: UUID? = null
        var commentUUID: UUID? = null
        var parentCommentUUID: UUID? = null
        var talkId: String? = null
        var people: People? = null
        var titleArgs: List<String>? = null
        var bodyArgs: List<String>? = null
        // A cleared bit marks a field read from JSON; set bits fall back to the constructor defaults
        var mask = -1
        reader.e()

        while (reader.q()) {
            when (reader.N(this.options)) {
                -1 -> {
                    reader.S()
                    reader.V()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    title = this.nullableStringAdapter.fromJson(reader)
                    // Index n clears bit n. For example, reading only title and contentId leaves
                    // -1 & ~1 & ~4 = 0xfffffffa.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    body = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears the bit. Every default is null, so an
                    // absent key and a null key give the same result.
                    contentId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    contentUUID = this.nullableUUIDAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    commentUUID = this.nullableUUIDAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    parentCommentUUID = this.nullableUUIDAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    talkId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    people = this.nullablePeopleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    titleArgs = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    bodyArgs = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }

        reader.n()
        // The parameter order mirrors Data's properties, then the Int mask, then d28.c. Any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Data> = this.constructorRef ?: Data::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            UUID::class.java,
            UUID::class.java,
            UUID::class.java,
            String::class.java,
            People::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            d28.c
        ).also { this.constructorRef = it }
        // The trailing null fills the d28.c parameter. The mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            title, body, contentId, contentUUID, commentUUID, parentCommentUUID, talkId, people, titleArgs, bodyArgs, mask, null
        )
    }

    override fun toJson(writer: u08, value: Data?) {
        // A null value is rejected here rather than being written as JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is emitted in options order, and null properties are handed to their adapters
        // too.
        writer.e()
        writer.u("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.u("body")
        this.nullableStringAdapter.toJson(writer, value.body)
        writer.u("contentId")
        this.nullableIntAdapter.toJson(writer, value.contentId)
        writer.u("contentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.contentUUID)
        writer.u("commentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.commentUUID)
        writer.u("parentCommentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.parentCommentUUID)
        writer.u("talkId")
        this.nullableStringAdapter.toJson(writer, value.talkId)
        writer.u("people")
        this.nullablePeopleAdapter.toJson(writer, value.people)
        writer.u("titleArguments")
        this.nullableListOfStringAdapter.toJson(writer, value.titleArgs)
        writer.u("bodyArguments")
        this.nullableListOfStringAdapter.toJson(writer, value.bodyArgs)
        writer.p()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}
