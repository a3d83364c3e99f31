/*
 * Converts Notification to and from a JSON object through Moshi, with one string adapter shared by
 * slug, title and body. fromJson reads fields in any order, skips unknown names and tracks in a
 * bit mask which optional fields appeared. It then calls Notification's defaults-aware
 * constructor, looked up by reflection on first use and cached, so absent fields take their
 * declared defaults. toJson writes all five fields in a fixed order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "body",
      "category")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  private val nullableNotificationCategoryAdapter: JsonAdapter<NotificationCategory?> =
      moshi.adapter(NotificationCategory::class.java, emptySet(), "category")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Notification)"

  override fun fromJson(reader: JsonReader): Notification {
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var body: String? = null
    var category: NotificationCategory? = null
    // Starts with every bit set; bits 1 to 4 match slug, title, body and category and are cleared
    // when that name is read. For {"id":3,"title":"x"} only bit 2 is cleared, giving 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // id is required: an explicit null throws here, and an absent id throws missingProperty
        // when the object is built.
        0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          slug = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          body = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          category = this.nullableNotificationCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST") var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // The parameter list must match Notification's constructor followed by the mask int and the
      // marker, or getDeclaredConstructor throws.
      localConstructor = Notification::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java, String::class.java,
          NotificationCategory::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        slug,
        title,
        body,
        category,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Notification?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value.id)
    writer.name("slug")
    this.nullableStringAdapter.toJson(writer, value.slug)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.name("body")
    this.nullableStringAdapter.toJson(writer, value.body)
    writer.name("category")
    this.nullableNotificationCategoryAdapter.toJson(writer, value.category)
    writer.endObject()
  }
}
