/*
 * Converts IsReadNotification to and from a JSON object with the key isRead. fromJson skips
 * unknown keys, and a JSON null for isRead throws. When isRead is absent, fromJson relies on the
 * class default through the default-argument constructor, which is found by reflection and cached.
 * toJson always writes the stored flag.
 */
package com.orange.quatevio.data.remote.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class IsReadNotificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IsReadNotification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isRead")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRead")

  @Volatile
  private var constructorRef: Constructor<IsReadNotification>? = null

  override fun toString(): String = "GeneratedJsonAdapter(IsReadNotification)"

  override fun fromJson(reader: JsonReader): IsReadNotification {
    // When the key never appears, bit 0 of mask0 stays set and the constructor uses the declared
    // default true instead of this false, so {} yields isRead true.
    var isRead: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
              reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, so the parsed value is kept; for example,
          // {"isRead":false} gives false.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<IsReadNotification> = constructorRef ?:
        IsReadNotification::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        isRead,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsReadNotification?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.endObject()
  }
}
