/*
 * Room converters between UUID and its string form; toUuid rethrows IllegalArgumentException for
 * unparsable strings.
 */
package quatevio

import androidx.room.TypeConverter
import java.util.UUID

class UuidConverter {
    @TypeConverter
    fun toUuid(value: String?): UUID = try {
        UUID.fromString(value)
    } catch (iae: IllegalArgumentException) {
        throw iae
    }

    @TypeConverter
    fun fromUuid(data: UUID): String = data.toString()
}
