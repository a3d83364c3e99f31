/*
 * Converts epoch-millisecond Long values to Date and back, passing null through unchanged.
 */
package quatevio

import java.util.Date

class DateConverter {

    fun toDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
