/*
 * Converts Comment values to and from JSON objects with Moshi. Each field goes through a per-type
 * adapter that is obtained once from the Moshi instance. fromJson walks the object's keys through
 * a fixed Options table and collects values into locals. It records in a bitmask which defaultable
 * properties appeared, then builds the Comment through a reflectively found constructor that is
 * cached after first use. toJson writes all fourteen keys in the same order as the options table.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
    /**
     * selectName returns a name's index in this list, so this order fixes the numbers in
     * fromJson's when branches, for example 5 is "updatedAt" and 13 is "upvoteCount". Inserting a
     * name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "author",
            "commentCount", "publishedAt", "text", "updatedAt", "parentUUID", "step",
            "currentOffset", "language", "picture", "gifId", "upvoted", "upvoteCount")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
            emptySet(), "uuid")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "author")

    /**
     * Shared by commentCount, currentOffset and the value under "upvoteCount". The boxed Integer
     * type lets a JSON null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "commentCount")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "publishedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
            emptySet(), "parentUUID")

    private val stepAdapter: JsonAdapter<Comment.Step> = moshi.adapter(Comment.Step::class.java,
            emptySet(), "step")

    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
            emptySet(), "picture")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVoted")

    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    override fun toString(): String = StringBuilder(25).append("GeneratedJsonAdapter(")
            .append("Comment").append(')').toString()

    override fun fromJson(reader: JsonReader): Comment {
        var uuid: UUID? = null
        var author: User? = null
        var commentCount: Int? = null
        var publishedAt: Date? = null
        var text: String? = null
        var date: Date? = null
        var parentUUID: UUID? = null
        var step: Comment.Step? = null
        var currentOffset: Int? = null
        var language: String? = null
        var picture: Picture? = null
        var gifId: String? = null
        var isVoted: Boolean? = null
        var isLocallySaved: Int? = null
        // A cleared bit marks a property read from JSON; set bits let the constructor apply its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // uuid clears no mask bit and rejects an explicit JSON null here. An absent uuid
                // is caught later, when the constructor arguments are built.
                0 -> uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> { author = nullableUserAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { commentCount = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { publishedAt = nullableDateAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                // text is assigned without touching mask0, so its bit stays set however it
                // arrives.
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> { date = nullableDateAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
                6 -> { parentUUID = nullableUUIDAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
                7 -> {
                    // A present but null step throws, while an absent step keeps bit 7 set.
                    // Example: reading only "author" and "step" gives -1 and 0xFFFFFFFD = -3, then
                    // -3 and 0xFFFFFF7F = 0xFFFFFF7D (-131).
                    step = stepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step", "step", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> { currentOffset = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFEFF.toInt() }
                9 -> { language = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFDFF.toInt() }
                10 -> { picture = nullablePictureAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFBFF.toInt() }
                11 -> { gifId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFF7FF.toInt() }
                12 -> { isVoted = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFEFFF.toInt() }
                13 -> { isLocallySaved = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFDFFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The parameters are the 14 property types, then an Int bitmask and
        // DefaultConstructorMarker, matching Kotlin's synthetic default-argument constructor.
        // These types must stay in step with Comment's constructor, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor = constructorRef ?: Comment::class.java.getDeclaredConstructor(UUID::class.java,
                User::class.java, Int::class.javaObjectType, Date::class.java, String::class.java, Date::class.java,
                UUID::class.java, Comment.Step::class.java, Int::class.javaObjectType, String::class.java,
                Picture::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // A missing uuid raises missingProperty here, after the whole object was consumed. The
        // trailing null is passed for the marker parameter.
        val result = localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader), author, commentCount,
                publishedAt, text, date, parentUUID, step, currentOffset, language, picture, gifId, isVoted,
                isLocallySaved, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Comment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null appears as JSON null or
        // is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value.uuid)
        writer.name("author")
        nullableUserAdapter.toJson(writer, value.author)
        writer.name("commentCount")
        nullableIntAdapter.toJson(writer, value.commentCount)
        writer.name("publishedAt")
        nullableDateAdapter.toJson(writer, value.publishedAt)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("updatedAt")
        nullableDateAdapter.toJson(writer, value.updatedAt)
        writer.name("parentUUID")
        nullableUUIDAdapter.toJson(writer, value.parentUUID)
        writer.name("step")
        stepAdapter.toJson(writer, value.step)
        writer.name("currentOffset")
        nullableIntAdapter.toJson(writer, value.currentOffset)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.name("gifId")
        nullableStringAdapter.toJson(writer, value.gifId)
        // isVoted is written under "upvoted" and voteCount under "upvoteCount", the names fromJson
        // reads into isVoted and isLocallySaved.
        writer.name("upvoted")
        nullableBooleanAdapter.toJson(writer, value.isVoted)
        writer.name("upvoteCount")
        nullableIntAdapter.toJson(writer, value.voteCount)
        writer.endObject()
    }
}
