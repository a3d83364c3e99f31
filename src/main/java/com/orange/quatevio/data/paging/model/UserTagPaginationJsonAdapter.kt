/*
 * Reads and writes UserTagPagination as a JSON object with keys limit, taggablesCount and
 * taggables, handing each value to its own adapter from the Moshi instance. fromJson accepts the
 * keys in any order, skips unknown ones and requires limit and taggables. It then builds the
 * object through the default-argument constructor, so an absent taggablesCount keeps the class
 * default.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types.newParameterizedType

@Suppress("DEPRECATION", "unused")
class UserTagPaginationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserTagPagination>() {
  /**
   * Indexes 0, 1 and 2 here are the cases matched in fromJson, so any change to this order must be
   * made there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "taggablesCount",
      "taggables")

  private val limitAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

  private val taggablesCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val userTagsAdapter: JsonAdapter<List<User>> =
      moshi.adapter(newParameterizedType(List::class.java, User::class.java), emptySet(),
      "userTags")

  @Volatile
  private var constructorRef: Constructor<UserTagPagination>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserTagPagination)"

  override fun fromJson(reader: JsonReader): UserTagPagination {
    var limit: Int? = null
    var taggablesCount: Int? = null
    var userTags: List<User>? = null
    // A set bit makes the constructor use that parameter's default. Only bit 1, for
    // taggablesCount, is ever cleared, which turns -1 into 0xfffffffd once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          limit = limitAdapter.fromJson(reader)
          if (limit == null) {
            throw Util.unexpectedNull("limit", "limit", reader)
          }
        }
        1 -> {
          taggablesCount = taggablesCountAdapter.fromJson(reader)
          // The bit is cleared even when the value is a JSON null, so an explicit null replaces
          // the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userTags = userTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTags",
              "taggables", reader)
        }
      }
    }
    reader.endObject()
    // The constructor is cached after the first lookup; the trailing int and marker select the
    // default-argument constructor.
    val localConstructor: Constructor<UserTagPagination> = constructorRef ?:
        UserTagPagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        limit ?: throw Util.missingProperty("limit", "limit", reader),
        taggablesCount,
        userTags ?: throw Util.missingProperty("userTags", "taggables", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserTagPagination?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.name("taggablesCount")
    // The value comes from the property total but is written under taggablesCount, the key
    // fromJson reads.
    taggablesCountAdapter.toJson(writer, value_.total)
    writer.name("taggables")
    userTagsAdapter.toJson(writer, value_.userTags)
    writer.endObject()
  }
}
