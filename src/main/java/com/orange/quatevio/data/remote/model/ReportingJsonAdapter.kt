/*
 * Reads and writes Reporting as a JSON object with "contentId" and "target", using nullable String
 * and BlockTarget adapters and skipping any other key. Parsing tracks in a bit mask whether
 * "target" appeared and passes that mask to Reporting's default-argument constructor. That
 * constructor is found by reflection once and then cached, so a missing target takes its default
 * of null.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reporting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "target")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentId")

  private val nullableBlockTargetAdapter: JsonAdapter<BlockTarget?> =
      moshi.adapter(BlockTarget::class.java, emptySet(), "target")

  @Volatile
  private var constructorRef: Constructor<Reporting>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Reporting)"

  override fun fromJson(reader: JsonReader): Reporting {
    var contentId: String? = null
    var target: BlockTarget? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // contentId has no default in Reporting, so reading it leaves the mask unchanged; a
        // repeated key overwrites the earlier value.
        0 -> contentId = nullableStringAdapter.fromJson(reader)
        1 -> {
          target = nullableBlockTargetAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, which tells the constructor that target was
          // supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Reporting> = this.constructorRef ?:
        Reporting::class.java.getDeclaredConstructor(String::class.java, BlockTarget::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        contentId,
        target,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected here, and both keys are written every time, in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value: Reporting?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value.contentId)
    writer.name("target")
    nullableBlockTargetAdapter.toJson(writer, value.target)
    writer.endObject()
  }
}
