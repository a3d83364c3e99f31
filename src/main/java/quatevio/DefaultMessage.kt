/*
 * A chat message's text, optional media, date flag and timestamps, as a timestamped list item.
 */
package quatevio

import com.orange.quatevio.domain.ChatMedia
import java.util.Date

data class DefaultMessage(
    val type: Int,
    val message: String,
    val media: ChatMedia?,
    val displayDate: Boolean,
    val dateInMilli: Long,
    override val createdAt: Date
) : TimestampedItem(1)
