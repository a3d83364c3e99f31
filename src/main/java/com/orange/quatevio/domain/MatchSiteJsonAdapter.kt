/*
 * Converts MatchSite to and from a JSON object with the keys siteId, lat, lng and nb. siteId goes
 * through a primitive int adapter and is required, lat and lng share one nullable Double adapter,
 * and nb has its own nullable Int adapter. fromJson holds siteId in a nullable local so that a key
 * never seen can be told apart from one that is present, and it checks this after endObject.
 * toJson writes all four keys in order.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchSiteJsonAdapter(moshi: Moshi) : JsonAdapter<MatchSite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("siteId", "lat", "lng", "nb")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, setOf<Annotation>(), "siteId"
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double>(
        Double::class.javaObjectType, setOf<Annotation>(), "lat"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(
        Int::class.javaObjectType, setOf<Annotation>(), "nb"
    )
    override fun fromJson(reader: JsonReader): MatchSite {
        var siteId: Int? = null
        var lat: Double? = null
        var lng: Double? = null
        var nb: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result here raises unexpectedNull for siteId at once, without waiting
                    // for the missing-property check.
                    siteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "siteId", reader)
                }
                1 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                }
                3 -> {
                    nb = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchSite(
            siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
            lat = lat,
            lng = lng,
            nb = nb,
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchSite?) {
        // The nullable parameter comes from the JsonAdapter signature; a null value is rejected
        // and nothing is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        intAdapter.toJson(writer, value.siteId)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("nb")
        nullableIntAdapter.toJson(writer, value.nb)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("MatchSite")
            append(')')
        }
    }
}
