/*
 * Exposes one shared Room Migration, a NewsTableMigration built with arguments 10 and 11.
 */
package quatevio

import androidx.room.migration.Migration

object LayoutDefaults {
    @JvmField
    val DEFAULT: Migration = NewsTableMigration(10, 11)
}
