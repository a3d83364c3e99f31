/*
 * Converts UserName to and from JSON objects keyed uuid, name, picture and businessSector, handing
 * each value to an adapter for its type from the Moshi instance. fromJson matches each name
 * against the option table, stores values in locals, and clears one mask bit for each optional key
 * it finds. It then builds the object through UserName's synthetic defaults constructor, so absent
 * keys take their declared defaults. uuid is the only required key: a missing key or an explicit
 * null throws. An explicit null for any other key is accepted and counts as present. toJson writes
 * all four keys in a fixed order.
 */
package com.orange.quatevio.util.span

import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class UserNameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserName>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson.
     */
    private val options: Options = Options.of(
        "uuid",
        "name",
        "picture",
        "businessSector",
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
        emptySet(),
        "uuid")

    /**
     * The nullable type lets a JSON null name through instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "name")

    private val pictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
        emptySet(),
        "picture")

    private val businessSectorAdapter: JsonAdapter<BusinessSector?> =
        moshi.adapter(BusinessSector::class.java,
            emptySet(),
            "businessSector")

    @Volatile
    private var constructorRef: Constructor<UserName>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserName").append(')') }

    override fun fromJson(reader: JsonReader): UserName? {
        var uuid: UUID? = null
        var name: String? = null
        var picture: Picture? = null
        var businessSector: BusinessSector? = null
        // Bit k stands for constructor parameter k. uuid has no default, so bit 0 is never
        // cleared. For example, JSON holding only uuid and name ends with mask0 = 0xfffffffd, so
        // picture and businessSector take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                }
                1 -> {
                    // An explicit null is stored and still clears bit 1. Since the default is also
                    // null, the result is the same as leaving the key out.
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    picture = pictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    businessSector = businessSectorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<UserName> = this.constructorRef ?:
            UserName::class.java.getDeclaredConstructor(UUID::class.java, String::class.java, Picture::class.java, BusinessSector::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the synthetic constructor's order: the four properties, the mask,
        // then a null marker.
        return localConstructor.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name,
            picture,
            businessSector,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserName?) {
        // Null is refused here; a nullSafe wrapper is what writes JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.name("businessSector")
        // The optional properties are passed as they are, null included, to their adapters.
        businessSectorAdapter.toJson(writer, value.businessSector)
        writer.endObject()
    }
}
