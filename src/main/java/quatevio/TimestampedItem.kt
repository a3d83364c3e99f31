/*
 * Base for items with an integer sort key, where date mirrors createdAt.
 */
package quatevio

import java.util.Date

abstract class TimestampedItem(val sortKey: Int) {

    abstract val createdAt: Date

    val date get() = createdAt

}
