/*
 * Converts Moderation objects to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and hands the value to a per-type adapter held in a field. It also records in a
 * bitmask which optional keys appeared. It then builds the object through the class's
 * default-argument constructor, which is found by reflection once and cached, so absent keys get
 * their declared defaults. toJson writes all eleven properties back in a fixed order. Index n of
 * the name table selects branch n of the when, and mask bit n stands for constructor parameter n.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ModerationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Moderation>() {

  /**
   * selectName returns a key's position in this list, so reordering it means renumbering the when
   * branches; keys not in the list yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
                                                        "id",
                                                        "author",
                                                        "suggestedAt",
                                                        "moderatedAt",
                                                        "reason",
                                                        "text",
                                                        "language",
                                                        "categories",
                                                        "gifId",
                                                        "pictures",
                                                        "video")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(User::class.java, emptySet(), "author")

  /**
   * One adapter serves both date keys, suggestedAt and moderatedAt.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "suggestedAt")

  /**
   * Shared by reason, text, language and gifId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "reason")

  private val nullableListOfNewsCategoryAdapter:
      JsonAdapter<List<NewsCategory>?> = moshi.adapter<List<NewsCategory>?>(Types.newParameterizedType(List::class.java,
      NewsCategory::class.java), emptySet(), "categories")

  private val nullableListOfPictureAdapter:
      JsonAdapter<List<Picture>?> = moshi.adapter<List<Picture>?>(Types.newParameterizedType(List::class.java,
      Picture::class.java), emptySet(), "pictures")

  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter<Video?>(Video::class.java, emptySet(), "video")

  @Volatile
  private var constructorRef: Constructor<Moderation>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Moderation").append(')') }

  override fun fromJson(reader: JsonReader): Moderation {
      // Starts with all bits set, which tells the default-argument constructor to use every
      // declared default. Clearing bit n passes the parsed value of parameter n instead. Example:
      // JSON with only id and text clears just bit 5, giving 0xffffffdf, so author, the dates,
      // reason and the rest take their null defaults.
      var mask: Int = -1
      // Kept nullable so that a missing id can be told apart from a parsed value and reported
      // after the object is read.
      var id: Int? = null
      var author: User? = null
      var suggestedAt: Date? = null
      var moderatedAt: Date? = null
      var reason: String? = null
      var text: String? = null
      var language: String? = null
      var categories: List<NewsCategory>? = null
      var gifId: String? = null
      var pictures: List<Picture>? = null
      var video: Video? = null
      reader.beginObject()
      // A key repeated in the object overwrites the earlier value; its mask bit simply stays
      // cleared.
      while (reader.hasNext()){
          when (reader.selectName(this.options)) {
              -1 -> {
                  // Unknown keys are skipped together with their whole value, nested objects
                  // included.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // Unlike the other keys, id clears no mask bit, because it has no default and
                  // must be supplied.
                  id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
              }
              1 -> {
                  author = this.nullableUserAdapter.fromJson(reader)
                  // 0xfffffffd clears bit 1, the author parameter; each later branch clears the
                  // bit of its own parameter, up to bit 10 for video.
                  mask = mask and 0xfffffffd.toInt()
              }
              2 -> {
                  suggestedAt = this.nullableDateAdapter.fromJson(reader)
                  mask = mask and 0xfffffffb.toInt()
              }
              3 -> {
                  moderatedAt = this.nullableDateAdapter.fromJson(reader)
                  mask = mask and 0xfffffff7.toInt()
              }
              4 -> {
                  reason = this.nullableStringAdapter.fromJson(reader)
                  mask = mask and 0xffffffef.toInt()
              }
              5 -> {
                  text = this.nullableStringAdapter.fromJson(reader)
                  mask = mask and 0xffffffdf.toInt()
              }
              6 -> {
                  language = this.nullableStringAdapter.fromJson(reader)
                  mask = mask and 0xffffffbf.toInt()
              }
              7 -> {
                  categories = this.nullableListOfNewsCategoryAdapter.fromJson(reader)
                  mask = mask and 0xffffff7f.toInt()
              }
              8 -> {
                  gifId = this.nullableStringAdapter.fromJson(reader)
                  mask = mask and 0xfffffeff.toInt()
              }
              9 -> {
                  pictures = this.nullableListOfPictureAdapter.fromJson(reader)
                  mask = mask and 0xfffffdff.toInt()
              }
              10 -> {
                  video = this.nullableVideoAdapter.fromJson(reader)
                  mask = mask and 0xfffffbff.toInt()
              }
          }
        }
      // The object is closed before id is checked, so a missing id is reported only after the
      // whole object has been consumed.
      reader.endObject()
      // Looks up the constructor Kotlin provides for default arguments: the eleven property types,
      // then the Int mask and the marker type. This matches the argument list passed to
      // newInstance below.
      val localConstructor: Constructor<Moderation> = this.constructorRef ?:
          Moderation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, User::class.java,
              Date::class.java, Date::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, String::class.java, List::class.java, Video::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Passes null for the marker argument; a missing id throws here through missingProperty
      // instead of reaching the constructor.
      val localResultInstance: Moderation = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), author, suggestedAt, moderatedAt, reason, text,
          language, categories, gifId, pictures, video, mask, null)
      return localResultInstance
  }

    override fun toJson(writer: JsonWriter, returnValue: Moderation?) {
        if (returnValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, even when its value is null; whether nulls appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("id")
        this.intAdapter.toJson(writer, returnValue.id)
        writer.name("author")
        this.nullableUserAdapter.toJson(writer, returnValue.author)
        writer.name("suggestedAt")
        this.nullableDateAdapter.toJson(writer, returnValue.suggestedAt)
        writer.name("moderatedAt")
        this.nullableDateAdapter.toJson(writer, returnValue.moderatedAt)
        writer.name("reason")
        this.nullableStringAdapter.toJson(writer, returnValue.reason)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, returnValue.text)
        writer.name("language")
        this.nullableStringAdapter.toJson(writer, returnValue.language)
        writer.name("categories")
        this.nullableListOfNewsCategoryAdapter.toJson(writer, returnValue.categories)
        writer.name("gifId")
        this.nullableStringAdapter.toJson(writer, returnValue.gifId)
        writer.name("pictures")
        this.nullableListOfPictureAdapter.toJson(writer, returnValue.pictures)
        writer.name("video")
        this.nullableVideoAdapter.toJson(writer, returnValue.video)
        writer.endObject()
    }
}
