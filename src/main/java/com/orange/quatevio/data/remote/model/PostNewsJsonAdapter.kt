/*
 * Converts PostNews to and from JSON with six optional members, each handled by a Moshi adapter
 * that is built once in the constructor. Reading records which members appeared in a bit mask. It
 * then passes that mask to Kotlin's synthetic defaults constructor, which fills in defaults for
 * the members that were absent. Writing visits all six members in declaration order. The transient
 * fields of PostNews are never read or written. The reflective constructor is looked up on the
 * first read and cached for later reads.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.Video
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostNewsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostNews>() {
  /**
   * Cached on the first fromJson; volatile so other threads see it, and a race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PostNews>? = null

  private val options: Options =
      Options.of("text", "pictures", "gifId", "categories", "poll", "video")
  /**
   * Shared by text and gifId, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")
  private val nullableListOfPictureAdapter: JsonAdapter<List<Picture>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(),
      "pictures")
  private val nullableMutableSetOfNewsCategoryAdapter: JsonAdapter<MutableSet<NewsCategory>?> =
      moshi.adapter(Types.newParameterizedType(MutableSet::class.java, NewsCategory::class.java),
      emptySet(), "categories")
  private val nullablePollAdapter: JsonAdapter<Poll?> = moshi.adapter(Poll::class.java, emptySet(),
      "poll")
  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
      emptySet(), "video")

  override fun toString(): String = "GeneratedJsonAdapter(PostNews)"

  override fun fromJson(reader: JsonReader): PostNews {
    var text: String? = null
    var pictures: List<Picture>? = null
    var gifId: String? = null
    var categories: MutableSet<NewsCategory>? = null
    var poll: Poll? = null
    var video: Video? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and still clears the bit, so both an explicit null and an
          // absent member end up as null here.
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pictures = nullableListOfPictureAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gifId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          categories = nullableMutableSetOfNewsCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          poll = nullablePollAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          video = nullableVideoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before construction so the reader is left positioned after this object.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PostNews> = this.constructorRef ?:
        PostNews::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, String::class.java, MutableSet::class.java, Poll::class.java,
        Video::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Example: JSON holding only text and poll clears bits 0 and 4, so those two values are used
    // and pictures, gifId, categories and video take their defaults; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        text,
        pictures,
        gifId,
        categories,
        poll,
        video,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostNews?) {
    // A null PostNews is rejected; nullSafe is needed to write an absent post.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // A null property reaches the writer as nullValue, which omits that name unless the writer
    // serializes nulls.
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("pictures")
    nullableListOfPictureAdapter.toJson(writer, value_.pictures)
    writer.name("gifId")
    nullableStringAdapter.toJson(writer, value_.gifId)
    writer.name("categories")
    nullableMutableSetOfNewsCategoryAdapter.toJson(writer, value_.categories)
    writer.name("poll")
    nullablePollAdapter.toJson(writer, value_.poll)
    writer.name("video")
    nullableVideoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
