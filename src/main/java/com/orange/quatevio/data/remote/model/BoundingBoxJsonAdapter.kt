/*
 * Converts BoundingBox to and from a JSON object whose four keys match its property names.
 * fromJson accepts the keys in any order and skips unknown ones. A key that is missing or null
 * leaves that coordinate null, since none is required and the constructor has no defaults. toJson
 * writes the four keys in a fixed order.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class BoundingBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoundingBox>() {
  private val options: JsonReader.Options = JsonReader.Options.of("boxBottomLeftLong", "boxBottomLeftLat",
          "boxUpperRightLong", "boxUpperRightLat")

  /**
   * One adapter serves all four properties because all of them have the type Double?.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "boxBottomLeftLong")

  override fun toString(): String = "GeneratedJsonAdapter(BoundingBox)"

  override fun fromJson(reader: JsonReader): BoundingBox {
    var boxBottomLeftLong: Double? = null
    var boxBottomLeftLat: Double? = null
    var boxUpperRightLong: Double? = null
    var boxUpperRightLat: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options; -1 means a key that is not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          boxBottomLeftLong = nullableDoubleAdapter.fromJson(reader)
        }
        1 -> {
          boxBottomLeftLat = nullableDoubleAdapter.fromJson(reader)
        }
        2 -> {
          boxUpperRightLong = nullableDoubleAdapter.fromJson(reader)
        }
        3 -> {
          boxUpperRightLat = nullableDoubleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return BoundingBox(
        boxBottomLeftLong = boxBottomLeftLong,
        boxBottomLeftLat = boxBottomLeftLat,
        boxUpperRightLong = boxUpperRightLong,
        boxUpperRightLat = boxUpperRightLat
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoundingBox?) {
    // A null box throws instead of being written as JSON null; wrap the adapter with nullSafe() to
    // allow it.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boxBottomLeftLong")
    nullableDoubleAdapter.toJson(writer, value_.boxBottomLeftLong)
    writer.name("boxBottomLeftLat")
    nullableDoubleAdapter.toJson(writer, value_.boxBottomLeftLat)
    writer.name("boxUpperRightLong")
    nullableDoubleAdapter.toJson(writer, value_.boxUpperRightLong)
    writer.name("boxUpperRightLat")
    nullableDoubleAdapter.toJson(writer, value_.boxUpperRightLat)
    writer.endObject()
  }
}
