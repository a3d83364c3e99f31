/*
 * Reads and writes Coordinates as a JSON object with nullable "lat" and "lng". It calls the
 * constructor directly, since no defaults or mask are involved.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(")
            .append("Coordinates").append(')').toString()

    override fun fromJson(reader: JsonReader): Coordinates {
        var lat: Double? = null
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and an explicit JSON null both leave the property null. A repeated
                // key keeps the last value read.
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lng = nullableDoubleAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Coordinates(lat, lng)
    }

    override fun toJson(writer: JsonWriter, value: Coordinates?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always emitted. A null value becomes JSON null or is omitted, according to
        // the writer's serializeNulls setting.
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}
