/*
 * Maps TakeRoom to and from a one-key JSON object holding hash. Since hash has no default,
 * fromJson calls the constructor directly with whatever was read, so no bitmask or reflection is
 * needed.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TakeRoomJsonAdapter(moshi: Moshi) : JsonAdapter<TakeRoom>() {
   private val options: JsonReader.Options = JsonReader.Options.of("hash")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hash")

   override fun toString(): String = buildString(19) {
      append("GeneratedJsonAdapter(").append("TakeRoom").append(')')
   }

   override fun fromJson(reader: JsonReader): TakeRoom {
      var hash: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Unmatched keys are skipped; a missing hash yields null, and a repeated one keeps the
         // last value.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> hash = nullableStringAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      return TakeRoom(
         hash = hash
      )
   }

   override fun toJson(writer: JsonWriter, takeRoom: TakeRoom?) {
      // Rejects a null TakeRoom rather than writing JSON null.
      if (takeRoom == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

      writer.beginObject()
      writer.name("hash")
      nullableStringAdapter.toJson(writer, takeRoom.hash)
      writer.endObject()
   }
}
