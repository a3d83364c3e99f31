/*
 * Converts Data to and from JSON with Moshi, handing each property to an adapter obtained from the
 * Moshi instance. fromJson reads keys in any order, matches them against options by index and
 * records in a bit mask which ones appeared. It then calls Data's defaults constructor through
 * reflection and caches that constructor in constructorRef after the first lookup. toJson writes
 * all ten keys under their JSON names, so fromJson can read its output back. The index order of
 * options, the mask bits and the constructor's parameter order must all follow Data's property
 * order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    /**
     * Index n here is what selectName returns for that key: it picks when branch n and bit n of
     * the mask. Reordering entries without reordering the branches would assign values to the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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

    /**
     * One adapter serves title, body and talkId.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    /**
     * The boxed Integer class lets a JSON null decode to a null contentId, where a primitive int
     * adapter would fail.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "contentId")
    private val nullableUUIDAdapter = moshi.adapter<UUID?>(UUID::class.java, emptySet(), "contentUUID")
    private val nullablePeopleAdapter = moshi.adapter<People?>(People::class.java, emptySet(), "people")
    /**
     * Built for List<String> and shared by titleArgs and bodyArgs.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "titleArgs"
    )

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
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
        reader.beginObject()

        // A key that appears twice is read twice: the later value wins and its mask bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields in the JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    // Example: JSON holding only body and people clears bits 1 and 7, leaving mask
                    // 0xffffff7d. An explicit JSON null still clears its bit, but since every Data
                    // default is null, both cases give a null property.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    body = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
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

        reader.endObject()
        // The parameter order mirrors Data's properties, then the Int mask, then Util.DEFAULT_CONSTRUCTOR_MARKER. Any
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
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the Util.DEFAULT_CONSTRUCTOR_MARKER parameter. The mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            title, body, contentId, contentUUID, commentUUID, parentCommentUUID, talkId, people, titleArgs, bodyArgs, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // Null is rejected here, so callers that need to write null must use the nullSafe()
        // wrapper the message names.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, null ones included; whether a null reaches the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        this.nullableStringAdapter.toJson(writer, value.body)
        writer.name("contentId")
        this.nullableIntAdapter.toJson(writer, value.contentId)
        writer.name("contentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.contentUUID)
        writer.name("commentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.commentUUID)
        writer.name("parentCommentUuid")
        this.nullableUUIDAdapter.toJson(writer, value.parentCommentUUID)
        writer.name("talkId")
        this.nullableStringAdapter.toJson(writer, value.talkId)
        writer.name("people")
        this.nullablePeopleAdapter.toJson(writer, value.people)
        writer.name("titleArguments")
        this.nullableListOfStringAdapter.toJson(writer, value.titleArgs)
        writer.name("bodyArguments")
        this.nullableListOfStringAdapter.toJson(writer, value.bodyArgs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}
