/*
 * Converts UserCreate to and from a JSON object with the keys "uuid", "email" and "mobile". The
 * fields uuid and email are required and fail when they are null or absent. The field mobile may
 * be missing or null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class UserCreateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCreate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "mobile")

  /**
   * This adapter is resolved from the Moshi instance, so the JSON form of uuid comes from
   * whichever UUID adapter is registered there.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mobile")

  override fun toString(): String = "GeneratedJsonAdapter(UserCreate)"

  override fun fromJson(reader: JsonReader): UserCreate {
    var uuid: UUID? = null
    var email: String? = null
    var mobile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = uUIDAdapter.fromJson(reader)
          // An explicit JSON null for a required key throws right away. This is a different error
          // from a key that never appears.
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        2 -> mobile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, and that case is reported as a missing property
    // rather than an unexpected null.
    return UserCreate(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        mobile = mobile
    )
  }

  override fun toJson(writer: JsonWriter, value: UserCreate?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    // The mobile field is written even when it is null. The writer's serializeNulls setting
    // decides whether the key is kept.
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value.mobile)
    writer.endObject()
  }
}
