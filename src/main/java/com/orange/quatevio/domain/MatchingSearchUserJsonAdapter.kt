/*
 * Reads and writes MatchingSearchUser as a JSON object whose single key firstname maps to
 * firstName. Other keys are skipped. Both an explicit null and a missing key raise an error,
 * because the property cannot be null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MatchingSearchUserJsonAdapter(moshi: Moshi) : JsonAdapter<MatchingSearchUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MatchingSearchUser").append(')')
  }

  public override fun fromJson(reader: JsonReader): MatchingSearchUser {
    var firstName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fails at once on an explicit null; when the key repeats, the last value wins.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after the object is closed, so a missing key is reported only once the whole object has
    // been read.
    return MatchingSearchUser(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstname", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MatchingSearchUser?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.endObject()
  }
}
