package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import quatevio.d28
import quatevio.ej6
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

/**
 * Reads and writes Moderation with the eleven keys listed in options.
 */
internal class ModerationJsonAdapter(moshi: h18) :
    j08<Moderation>() {

  /**
   * Position in this list is the index matched in fromJson's when branches, so reordering keys
   * here misroutes values.
   */
  private val options: m08 = m08.a(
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

  private val intAdapter: j08<Int> = moshi.d<Int>(Int::class.java, emptySet(), "id")

  private val nullableUserAdapter: j08<User?> = moshi.d<User?>(User::class.java, emptySet(), "author")

  private val nullableDateAdapter: j08<Date?> = moshi.d<Date?>(Date::class.java, emptySet(), "suggestedAt")

  private val nullableStringAdapter: j08<String?> = moshi.d<String?>(String::class.java, emptySet(), "reason")

  private val nullableListOfNewsCategoryAdapter:
      j08<List<NewsCategory>?> = moshi.d<List<NewsCategory>?>(ej6.f4(List::class.java,
      NewsCategory::class.java), emptySet(), "categories")

  private val nullableListOfPictureAdapter:
      j08<List<Picture>?> = moshi.d<List<Picture>?>(ej6.f4(List::class.java,
      Picture::class.java), emptySet(), "pictures")

  private val nullableVideoAdapter: j08<Video?> = moshi.d<Video?>(Video::class.java, emptySet(), "video")

  /**
   * Caches the constructor lookup; concurrent first calls may each look it up, which only repeats
   * the work.
   */
  @Volatile
  private var constructorRef: Constructor<Moderation>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Moderation").append(')') }

  override fun fromJson(reader: o08): Moderation {
      // All bits start set; each optional key that is read clears its bit (author is bit 1 through
      // video at bit 10). For example, a body with only id and text gives 0xffffffdf, so every
      // other parameter takes its default.
      var mask: Int = -1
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
      reader.e()
      while (reader.q()){
          when (reader.N(this.options)) {
              -1 -> {
                  // Keys not in options land here and nothing is stored for them.
                  reader.S()
                  reader.V()
              }
              0 -> {
                  // An explicit null for id is rejected here, while an absent id is rejected at
                  // construction. id has no default, so its bit 0 is never cleared.
                  id = this.intAdapter.fromJson(reader) ?: throw d28.n("id", "id", reader)
              }
              1 -> {
                  author = this.nullableUserAdapter.fromJson(reader)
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
      reader.n()
      // Kotlin's defaults constructor takes the eleven properties, then the Int mask, then a
      // trailing parameter that is passed null. A set mask bit means that parameter's declared
      // default is used instead of the passed value.
      val localConstructor: Constructor<Moderation> = this.constructorRef ?:
          Moderation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, User::class.java,
              Date::class.java, Date::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, String::class.java, List::class.java, Video::class.java, Int::class.javaPrimitiveType,
              d28.c).also {
              this.constructorRef = it
          }
      val localResultInstance: Moderation = localConstructor.newInstance(
          id ?: throw d28.g("id", "id", reader), author, suggestedAt, moderatedAt, reason, text,
          language, categories, gifId, pictures, video, mask, null)
      return localResultInstance
  }

    override fun toJson(writer: u08, returnValue: Moderation?) {
        // Null cannot be written directly; a null Moderation must be handled before this call.
        if (returnValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are always written in this fixed order, null values included.
        writer.e()
        writer.u("id")
        this.intAdapter.toJson(writer, returnValue.id)
        writer.u("author")
        this.nullableUserAdapter.toJson(writer, returnValue.author)
        writer.u("suggestedAt")
        this.nullableDateAdapter.toJson(writer, returnValue.suggestedAt)
        writer.u("moderatedAt")
        this.nullableDateAdapter.toJson(writer, returnValue.moderatedAt)
        writer.u("reason")
        this.nullableStringAdapter.toJson(writer, returnValue.reason)
        writer.u("text")
        this.nullableStringAdapter.toJson(writer, returnValue.text)
        writer.u("language")
        this.nullableStringAdapter.toJson(writer, returnValue.language)
        writer.u("categories")
        this.nullableListOfNewsCategoryAdapter.toJson(writer, returnValue.categories)
        writer.u("gifId")
        this.nullableStringAdapter.toJson(writer, returnValue.gifId)
        writer.u("pictures")
        this.nullableListOfPictureAdapter.toJson(writer, returnValue.pictures)
        writer.u("video")
        this.nullableVideoAdapter.toJson(writer, returnValue.video)
        writer.p()
    }
}
