package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.UUID
import quatevio.d28
import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class PeopleJsonAdapter(
  moshi: h18
) : j08<People>() {
  /**
   * The index of each name here is the branch number in fromJson's when; keep the two lists in
   * step.
   */
  private val options: m08 = m08.a("uuid", "firstname", "hash",
      "picture", "newMessage")

  private val uUIDAdapter: j08<UUID> = moshi.d(UUID::class.java, emptySet(), "uuid")

  private val nullableStringAdapter: j08<String?> = moshi.d(String::class.java,
      emptySet(), "firstname")

  private val nullablePictureAdapter: j08<Picture?> = moshi.d(Picture::class.java,
      emptySet(), "picture")

  private val intAdapter: j08<Int> = moshi.d(Int::class.java, emptySet(),
      "newMessage")

  @Volatile
  private var constructorRef: Constructor<People>? = null

  override fun toString(): String = "GeneratedJsonAdapter(People)"

  override fun fromJson(reader: o08): People {
    var uUID: UUID? = null
    var firstname: String? = null
    var hash: String? = null
    var picture: Picture? = null
    // Stays 0 when newMessage is absent; bit 4 of mask0 then makes the constructor use its default
    // instead.
    var newMessage: Int? = 0
    // All bits set means every defaulted parameter takes its default; each field read clears its
    // own bit.
    var `mask0`: Int = -1
    reader.e()
    while (reader.q()) {
      when (reader.N(options)) {
        0 -> {
          uUID = uUIDAdapter.fromJson(reader)
          if (uUID == null) {
            // An explicit JSON null for uuid is rejected here; a missing uuid is rejected when the
            // constructor is called.
            throw d28.n("uuid", "uuid", reader)
          }
        }
        1 -> firstname = nullableStringAdapter.fromJson(reader)
        2 -> hash = nullableStringAdapter.fromJson(reader)
        3 -> {
          picture = nullablePictureAdapter.fromJson(reader)
          // Bit 3 is picture's place in the constructor. Example: with only uuid and picture
          // present, mask0 = -1 and 0xfffffff7 = -9, so a JSON null picture is passed as null
          // rather than defaulted.
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
        4 -> {
          newMessage = intAdapter.fromJson(reader)
          if (newMessage == null) {
            throw d28.n("newMessage", "newMessage", reader)
          }
          `mask0` = `mask0` and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.S()
          reader.V()
        }
      }
    }
    reader.n()
    val localConstructor: Constructor<People>? = constructorRef
    val result: Constructor<People> = if (localConstructor == null) {
      // First use: look up the synthetic constructor that takes the five
      // properties, the bit mask of given properties and a
      // DefaultConstructorMarker, and cache it.
      People::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
          String::class.java, Picture::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, d28.c).also {
              // Threads racing here may each look the constructor up; any of the results is fine
              // to cache.
              constructorRef = it }
    } else {
      localConstructor
    }
    // Call the mask-constructor of Kotlin classes with optional / default parameters. It
    // uses a bit-mask to tell which parameters are present.
    return result.newInstance(
        uUID ?: throw d28.g("uuid", "uuid", reader),
        firstname,
        hash,
        picture,
        newMessage,
        `mask0`,
        null)
  }

  override fun toJson(writer: u08, value: People?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.u("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    writer.u("firstname")
    nullableStringAdapter.toJson(writer, value.firstname)
    writer.u("hash")
    nullableStringAdapter.toJson(writer, value.hash)
    writer.u("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.u("newMessage")
    intAdapter.toJson(writer, value.newMessage)
    writer.p()
  }
}
