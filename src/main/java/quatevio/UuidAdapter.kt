/*
 * A Moshi adapter that reads a UUID from its JSON string form and writes it back as that string; a
 * null UUID is written as JSON null.
 */
package quatevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.UUID

class UuidAdapter : JsonAdapter<UUID>() {
    override fun fromJson(reader: JsonReader): UUID = UUID.fromString(reader.nextString())

    override fun toJson(writer: JsonWriter, value: UUID?) {
        writer.value(value?.toString())
    }
}
