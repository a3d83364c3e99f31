/*
 * Data item for a system message; passes 4 to TimestampedItem and overrides createdAt.
 */
package quatevio

import com.orange.quatevio.domain.MessageSender
import java.util.Date

data class SystemMessage(
    val emitter: MessageSender,
    val displayDate: Boolean,
    val dateInMilli: Long,
    override val createdAt: Date
) : TimestampedItem(4)
