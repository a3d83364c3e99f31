/*
 * Message text with a date flag, a millisecond time and createdAt; TimestampedItem receives 2.
 */
package quatevio

import java.util.Date

data class MascotMessage(
    val message: String,
    val displayDate: Boolean,
    val dateInMilli: Long,
    override val createdAt: Date
) : TimestampedItem(2) {
}
