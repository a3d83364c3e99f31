/*
 * Reads and writes NotificationHistory as a JSON object through Moshi, handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson collects fields into locals and
 * records in a bit mask which optional ones appeared. It then builds the object through the
 * class's defaults-aware constructor, which is found by reflection once and cached. toJson writes
 * the six JSON fields in a fixed order. The transient state is never read or written, so a parsed
 * object gets the default state.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationHistory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "initiator",
      "isRead", "notification", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "initiator")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRead")

  private val nullableNotificationAdapter: JsonAdapter<Notification?> =
      moshi.adapter(Notification::class.java, emptySet(), "notification")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<NotificationHistory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationHistory)"

  override fun fromJson(reader: JsonReader): NotificationHistory {
    var id: Int? = null
    var createdAt: Date? = null
    var initiator: User? = null
    var isRead: Boolean? = null
    var notification: Notification? = null
    var data: Data? = null
    // Bit n stands for constructor parameter n, and a set bit tells the constructor to use that
    // parameter's default. Each optional field clears its bit when present: with only id and
    // isRead present, -1 and 0xfffffff7 clears bit 3, so createdAt, initiator, notification and
    // data fall back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for id fails here, while a missing id fails later, when the object
        // is built.
        0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          createdAt = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          initiator = this.nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isRead = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          notification = this.nullableNotificationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          data = this.nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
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
      localConstructor = NotificationHistory::class.java.getDeclaredConstructor(Int::class.java,
          Date::class.java, User::class.java, Boolean::class.javaObjectType, Notification::class.java,
          Data::class.java, NotificationHistoryState::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Passes null for state with its mask bit still set, so the constructor's default CONTENT
    // applies; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        createdAt,
        initiator,
        isRead,
        notification,
        data,
        null,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationHistory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value.id)
    writer.name("createdAt")
    this.nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("initiator")
    this.nullableUserAdapter.toJson(writer, value.initiator)
    writer.name("isRead")
    this.nullableBooleanAdapter.toJson(writer, value.isRead)
    writer.name("notification")
    this.nullableNotificationAdapter.toJson(writer, value.notification)
    writer.name("data")
    this.nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
