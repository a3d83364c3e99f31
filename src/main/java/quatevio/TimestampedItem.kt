package quatevio

import java.util.Date

/**
 * The id is fixed at construction, and each subclass supplies its own date.
 */
internal abstract class TimestampedItem(val id: Int) {

    abstract val date: Date

}
