/*
 * Converts Site to and from JSON objects with the keys listed in options. fromJson reads each key
 * into a local and records in a bit mask which optional keys appeared. It then calls Site's
 * default-argument constructor by reflection, so absent fields take their declared defaults.
 * toJson writes all seven keys in a fixed order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SiteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Site>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address",
      "postalCode", "city", "country", "coordinates")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Filled by the first fromJson call. It is volatile so other threads see it once written; a race
   * only means the lookup runs more than once.
   */
  @Volatile
  private var constructorRef: Constructor<Site>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Site)"

  override fun fromJson(reader: JsonReader): Site {
    var id: Int? = null
    var name: String? = null
    var address: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null
    var coordinates: Coordinates? = null
    reader.beginObject()
    // Each bit stands for a constructor parameter, and a set bit means use its default. Starting
    // at -1 sets them all, and each optional key found clears its own bit. For example, with only
    // "city" present the mask is 0xffffffef, with bit 4 cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id never clears a mask bit because it has no default. A JSON null throws here, while a
        // missing key throws later at construction.
        0 -> {
          // id was declared non-null, so fail
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          coordinates = nullableCoordinatesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown keys and their values, including nested objects, are skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the seven properties in order, followed by the mask and the
    // marker. Any change to Site's constructor has to be mirrored here and in the newInstance
    // arguments.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Site> =
        this.constructorRef ?: Site::class.java.getDeclaredConstructor(Int::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Coordinates::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        address,
        postalCode,
        city,
        country,
        coordinates,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Site?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    // Null optional fields go to the adapter as null, so whether they appear in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("coordinates")
    nullableCoordinatesAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }
}
