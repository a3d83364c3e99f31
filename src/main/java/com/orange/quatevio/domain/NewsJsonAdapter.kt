/*
 * Converts News objects to and from JSON with Moshi. fromJson matches each key against a fixed
 * name list, decodes its value with a per-type delegate adapter, and records in a bit mask which
 * optional properties appeared. It then builds the News through a reflectively found constructor
 * that fills absent properties with their declared defaults. toJson writes every property under
 * its JSON key, in the same order as the name list. The key list, the when branches, the mask bits
 * and the constructor parameter list share one ordering and must be changed together.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Json adapter of the [News] data class.
 */
class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {

    /**
     * selectName returns the position of the matched key in this list, so each index here is both
     * the branch number in fromJson and the mask bit that branch clears. Several keys differ from
     * the Kotlin property names: "upvoted" fills isVoted, "upvoteCount" fills voteCount and
     * "lastUpvoterFirstname" fills lastUpvoteName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "system", "author",
        "poll", "text", "pictures", "gifId", "video", "upvoted", "publishedAt", "updatedAt",
        "upvoteCount", "commentCount", "favorite", "categories", "language", "subscribed",
        "pinCollapsed", "pinned", "lastUpvoterFirstname", "translatedText")

    /**
     * Non-null adapter for the one required property; the third argument of each lookup only names
     * the property in error reporting.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    private val nullableNewsSystemAdapter: JsonAdapter<NewsSystem?> =
        moshi.adapter(NewsSystem::class.java, emptySet(), "system")

    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "author")

    private val nullablePollAdapter: JsonAdapter<Poll?> =
        moshi.adapter(Poll::class.java, emptySet(), "poll")

    /**
     * Shared by every String property: text, gifId, language, lastUpvoteName and translatedText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableListOfPictureAdapter: JsonAdapter<List<Picture>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(),
            "pictures")

    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * Boolean and Int are looked up as boxed Java types, so a JSON null decodes to a Kotlin null
     * instead of failing as a primitive would. This one is shared by all five Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVoted")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "publishedAt")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "voteCount")

    private val nullableListOfNewsCategoryAdapter: JsonAdapter<List<NewsCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewsCategory::class.java), emptySet(),
            "categories")

    /**
     * Caches the default-argument constructor after the first fromJson call, and volatile lets
     * other threads see the stored reference. Two threads may both look it up on first use; the
     * later write just replaces an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<News>? = null


    override fun toString(): String = "GeneratedJsonAdapter(News)"


    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): News? {
        reader.beginObject()

        var uuid: UUID? = null

        var system: NewsSystem? = null

        var author: User? = null

        var poll: Poll? = null

        var text: String? = null

        var pictures: List<Picture>? = null

        var gifId: String? = null

        var video: Video? = null

        var isVoted: Boolean? = null

        var publishedAt: Date? = null

        var updatedAt: Date? = null

        var voteCount: Int? = null

        var commentCount: Int? = null

        var isFavorite: Boolean? = null

        var categories: List<NewsCategory>? = null

        var language: String? = null

        var isSubscribe: Boolean? = null

        var pinCollapsed: Boolean? = null

        var isPinned: Boolean? = null

        var lastUpvoteName: String? = null

        var translatedText: String? = null

        // Starts with every bit set. Bit i is cleared when the key at index i of options is read,
        // even if its value is null, and bits still set tell the constructor to use that
        // parameter's default. Example: {"uuid":…,"text":"hi"} gives -1 and 0xFFFFFFEF, clearing
        // only bit 4, so text comes from JSON while system, author and the rest take their
        // defaults. An explicit "poll": null clears bit 3 and passes null instead of the default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // uuid takes no mask bit. A present null throws here, while a missing key is
                // caught after the loop. As in every branch, a repeated key overwrites the earlier
                // value.
                0 -> uuid = this.uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)

                1 -> {
                    system = this.nullableNewsSystemAdapter.fromJson(reader)

                    // 0xFFFFFFFD clears bit 1, matching index 1 in options; each later branch
                    // clears the bit of its own index, up to bit 20 for translatedText.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    author = this.nullableUserAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    poll = this.nullablePollAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    text = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    pictures = this.nullableListOfPictureAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    gifId = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    video = this.nullableVideoAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // Stores the value under isVoted although the key read was "upvoted".
                    isVoted = this.nullableBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    publishedAt = this.nullableDateAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    updatedAt = this.nullableDateAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    voteCount = this.nullableIntAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    commentCount = this.nullableIntAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    isFavorite = this.nullableBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    categories = this.nullableListOfNewsCategoryAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    language = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    isSubscribe = this.nullableBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    pinCollapsed = this.nullableBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    isPinned = this.nullableBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    lastUpvoteName = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    translatedText = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
            }
        }

        reader.endObject()

        // The parameter list mirrors News's 21 properties in order, followed by the int mask and
        // the marker type that selects Kotlin's default-argument constructor. Any change to News's
        // parameters must be reflected here, in options and in the mask bits.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<News> = this.constructorRef ?: News::class.java.getDeclaredConstructor(
            UUID::class.java, NewsSystem::class.java, User::class.java, Poll::class.java,
            String::class.java, List::class.java, String::class.java, Video::class.java,
            Boolean::class.javaObjectType, Date::class.java, Date::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
            List::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .apply { this@NewsJsonAdapter.constructorRef = this }
        // The marker argument is passed as null because only its type matters for choosing the
        // constructor. A uuid key that never appeared raises missingProperty here, before the
        // constructor runs.
        return localConstructor.newInstance(uuid ?: throw Util.missingProperty("uuid", "uuid", reader), system,
            author, poll, text, pictures, gifId, video, isVoted, publishedAt, updatedAt,
            voteCount, commentCount, isFavorite, categories, language, isSubscribe,
            pinCollapsed, isPinned, lastUpvoteName, translatedText, mask0, null)
    }


    @Suppress("DuplicatedCode")
    override fun toJson(writer: JsonWriter, news: News?) {
        // A null News is rejected; callers that need null output must wrap the adapter with
        // nullSafe(), as the message says.
        if (news == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included; whether a null-valued key actually
        // appears depends on the writer's serializeNulls setting. Keys use the same JSON names
        // that fromJson matches, not the property names.
        writer.beginObject()
        writer.name("uuid")
        this.uUIDAdapter.toJson(writer, news.uuid)
        writer.name("system")
        this.nullableNewsSystemAdapter.toJson(writer, news.system)
        writer.name("author")
        this.nullableUserAdapter.toJson(writer, news.author)
        writer.name("poll")
        this.nullablePollAdapter.toJson(writer, news.poll)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, news.text)
        writer.name("pictures")
        this.nullableListOfPictureAdapter.toJson(writer, news.pictures)
        writer.name("gifId")
        this.nullableStringAdapter.toJson(writer, news.gifId)
        writer.name("video")
        this.nullableVideoAdapter.toJson(writer, news.video)
        writer.name("upvoted")
        // isVoted is written back under "upvoted", the key fromJson reads it from.
        this.nullableBooleanAdapter.toJson(writer, news.isVoted)
        writer.name("publishedAt")
        this.nullableDateAdapter.toJson(writer, news.publishedAt)
        writer.name("updatedAt")
        this.nullableDateAdapter.toJson(writer, news.updatedAt)
        writer.name("upvoteCount")
        this.nullableIntAdapter.toJson(writer, news.voteCount)
        writer.name("commentCount")
        this.nullableIntAdapter.toJson(writer, news.commentCount)
        writer.name("favorite")
        this.nullableBooleanAdapter.toJson(writer, news.isFavorite)
        writer.name("categories")
        this.nullableListOfNewsCategoryAdapter.toJson(writer, news.categories)
        writer.name("language")
        this.nullableStringAdapter.toJson(writer, news.language)
        writer.name("subscribed")
        this.nullableBooleanAdapter.toJson(writer, news.isSubscribe)
        writer.name("pinCollapsed")
        this.nullableBooleanAdapter.toJson(writer, news.pinCollapsed)
        writer.name("pinned")
        this.nullableBooleanAdapter.toJson(writer, news.isPinned)
        writer.name("lastUpvoterFirstname")
        this.nullableStringAdapter.toJson(writer, news.lastUpvoteName)
        writer.name("translatedText")
        this.nullableStringAdapter.toJson(writer, news.translatedText)
        writer.endObject()
    }
}
