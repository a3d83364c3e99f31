/*
 * Converts People to and from JSON objects with the keys uuid, firstname, hash, picture and
 * newMessage, using per-type adapters taken from the Moshi instance. fromJson reads values into
 * locals and marks in a bit mask which parameters were read. It then calls the People constructor
 * that takes that mask; this constructor is looked up by reflection on first use and cached.
 * toJson always writes all five keys, nulls included.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PeopleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<People>() {
  /**
   * The index of each name is the selectName result handled in fromJson, so reordering this list
   * changes which branch reads each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "firstname", "hash",
      "picture", "newMessage")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstname")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "newMessage")

  /**
   * Null until the first fromJson; volatile so a constructor cached by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<People>? = null

  override fun toString(): String = "GeneratedJsonAdapter(People)"

  override fun fromJson(reader: JsonReader): People {
    var uUID: UUID? = null
    var firstname: String? = null
    var hash: String? = null
    var picture: Picture? = null
    // Passed when the key is absent; bit 4 then stays set, so the constructor uses its default
    // instead of this 0.
    var newMessage: Int? = 0
    // All bits start set, and a set bit makes the constructor use the default for that parameter
    // position; reading picture clears bit 3, turning -1 into -9.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uUID = uUIDAdapter.fromJson(reader)
          if (uUID == null) {
            // An explicit null fails here; a missing uuid key fails later with missingProperty,
            // when the constructor arguments are built.
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> firstname = nullableStringAdapter.fromJson(reader)
        2 -> hash = nullableStringAdapter.fromJson(reader)
        3 -> {
          picture = nullablePictureAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
        4 -> {
          newMessage = intAdapter.fromJson(reader)
          // Explicit null is rejected because the constructor takes a primitive int here.
          if (newMessage == null) {
            throw Util.unexpectedNull("newMessage", "newMessage", reader)
          }
          `mask0` = `mask0` and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<People>? = constructorRef
    val result: Constructor<People> = if (localConstructor == null) {
      // First use: look up the synthetic constructor that takes the five
      // properties, the bit mask of given properties and a
      // DefaultConstructorMarker, and cache it.
      People::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
          String::class.java, Picture::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
    } else {
      localConstructor
    }
    // Call the mask-constructor of Kotlin classes with optional / default parameters. It
    // uses a bit-mask to tell which parameters are present.
    return result.newInstance(
        uUID ?: throw Util.missingProperty("uuid", "uuid", reader),
        firstname,
        hash,
        picture,
        newMessage,
        `mask0`,
        null)
  }

  override fun toJson(writer: JsonWriter, value: People?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value.firstname)
    writer.name("hash")
    nullableStringAdapter.toJson(writer, value.hash)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.name("newMessage")
    intAdapter.toJson(writer, value.newMessage)
    writer.endObject()
  }
}
