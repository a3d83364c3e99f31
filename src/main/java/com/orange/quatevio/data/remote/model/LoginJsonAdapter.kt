/*
 * Converts Login to and from a JSON object with keys email and password, both handled by one
 * nullable string adapter from Moshi. fromJson skips unknown keys and records in mask0 which of
 * the two keys appeared. It then builds Login through its cached default-argument constructor, so
 * absent keys take the class defaults. toJson writes both keys in a fixed order.
 */
package com.orange.quatevio.data.remote.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class LoginJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Login>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<Login>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Login)"

  override fun fromJson(reader: JsonReader): Login {
    var email: String? = null
    var password: String? = null
    // Bit 0 stands for email and bit 1 for password. Reading both keys turns -1 into 0xfffffffc,
    // and reading only email leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs once per adapter; concurrent first calls may each look it up and
    // store the same constructor.
    val localConstructor: Constructor<Login> = constructorRef ?:
        Login::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        email,
        password,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Login?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
