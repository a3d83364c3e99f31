/*
 * Converts Questionnaire objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as response_set_id and completed_at onto the properties. fromJson reads each known key through a
 * delegate adapter for its type and records in an int mask which optional values were present. It
 * then calls a Questionnaire constructor that is looked up once by reflection and cached, passing
 * the mask so that absent values take their defaults. toJson writes all nine keys in a fixed
 * order. The two string properties are required in both directions, and every other property may
 * be absent or null.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see Questionnaire
 */
class QuestionnaireJsonAdapter(moshi: Moshi) : JsonAdapter<Questionnaire>() {
    @Volatile
    private var constructorRef: Constructor<Questionnaire>? = null

    /**
     * The order of these names fixes the index that selectName returns, and the when branches in
     * fromJson match on those indexes, so reordering this list breaks the mapping.
     */
    private val options: Options = Options.of("response_set_id", "questionnaire_slug",
      "questions_count", "completed", "started", "synopsis", "answers", "questions",
      "completed_at")

    /**
     * Shared by responseSetId and slug, and fromJson turns a null result from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "responseSetId")

    /**
     * Uses the boxed Int type, so a JSON null reads as null instead of failing as a primitive
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

    /**
     * Shared by the completed and started properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

    private val nullableSynopsisAdapter: JsonAdapter<Synopsis?> = moshi.adapter(Synopsis::class.java,
      emptySet(), "synopsis")

    private val nullableMapOfStringNullableAnswerAdapter: JsonAdapter<Map<String, Answer>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Answer::class.java), emptySet(), "answers")

    private val nullableMapOfStringNullableQuestionAdapter: JsonAdapter<Map<String, Question>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Question::class.java), emptySet(), "questions")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "completedAt")

    override fun toString(): String = "GeneratedJsonAdapter(Questionnaire)"

    override fun fromJson(reader: JsonReader): Questionnaire {
        var responseSetId: String? = null
        var slug: String? = null
        var count: Int? = null
        var completed: Boolean? = null
        var started: Boolean? = null
        var synopsis: Synopsis? = null
        var answers: Map<String, Answer>? = null
        var questions: Map<String, Question>? = null
        var completedAt: Date? = null
        // A bit stays set for each optional parameter missing from the JSON, so its default is used.
        var mask0 = -1
        // Each branch below reads one value; a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                // A JSON null for a required string fails here at once, and the error names both
                // the property and the JSON key.
                0 -> responseSetId = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("responseSetId", "response_set_id", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("slug", "questionnaire_slug", reader)
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffb clears only bit 2, which marks count, the third constructor
                    // parameter, as supplied. An explicit JSON null also clears the bit, so null
                    // is passed instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    completed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    started = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    synopsis = nullableSynopsisAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    answers = nullableMapOfStringNullableAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    questions = nullableMapOfStringNullableQuestionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    completedAt = nullableDateAdapter.fromJson(reader)
                    // 0xfffffeff clears bit 8, which belongs to completedAt, the ninth parameter.
                    // For example, a JSON object with only questions_count and completed_at leaves
                    // mask0 at 0xfffffefb.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the nine property types followed by an Int mask and the marker
        // type. It must match the default-argument constructor that Kotlin emits for
        // Questionnaire, otherwise getDeclaredConstructor throws.
        val localConstructor: Constructor<Questionnaire> = this.constructorRef ?:
          Questionnaire::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Synopsis::class.java, Map::class.java, Map::class.java, Date::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // A missing required key is detected only here, after the whole object has been read, and
        // throws missingProperty. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
          responseSetId ?: throw Util.missingProperty("responseSetId", "response_set_id", reader),
          slug ?: throw Util.missingProperty("slug", "questionnaire_slug", reader),
          count, completed, started,
          synopsis, answers, questions, completedAt,
          mask0,
          null
        )
    }

    /**
     * Whether a null optional value appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: Questionnaire?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_set_id")
        stringAdapter.toJson(writer, value.responseSetId)
        writer.name("questionnaire_slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("questions_count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value.completed)
        writer.name("started")
        nullableBooleanAdapter.toJson(writer, value.started)
        writer.name("synopsis")
        nullableSynopsisAdapter.toJson(writer, value.synopsis)
        writer.name("answers")
        nullableMapOfStringNullableAnswerAdapter.toJson(writer, value.answers)
        writer.name("questions")
        nullableMapOfStringNullableQuestionAdapter.toJson(writer, value.questions)
        writer.name("completed_at")
        nullableDateAdapter.toJson(writer, value.completedAt)
        writer.endObject()
    }
}
